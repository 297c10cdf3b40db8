/*
 * Holds one score entry: an integer ScoreCount, a BackMemo string and a CreateDate string, with no
 * computation.
 */
package com.eldedex.building.model;

public class MeJiFenInfo {

    /**
     * Defaults to 0 when never set; its sign is not checked.
     */
    private int ScoreCount;
    private String BackMemo;
    private String CreateDate;

    public int getScoreCount() {
        return ScoreCount;
    }

    public void setScoreCount(int ScoreCount) {
        this.ScoreCount = ScoreCount;
    }

    public String getBackMemo() {
        return BackMemo;
    }

    public void setBackMemo(String BackMemo) {
        this.BackMemo = BackMemo;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }
}
