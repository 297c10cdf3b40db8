/*
 * Holds a Name, a Server string and an integer Price, with no derived values.
 */
package com.eldedex.building.model;

public class OpenVipInfo {

    /**
     * An int, so it defaults to 0 and holds no fractional part; its unit is not defined here.
     */
    private int Price;
    private String Name;
    private String Server;

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getServer() {
        return Server;
    }

    public void setServer(String Server) {
        this.Server = Server;
    }
}
