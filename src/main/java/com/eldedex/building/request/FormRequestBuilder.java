/*
 * Chainable wrapper over OkHttp's FormBody.Builder, created only through create(), that adds form
 * fields in call order.
 */
package com.eldedex.building.request;

import android.text.TextUtils;

import okhttp3.FormBody;

public class FormRequestBuilder {
    private FormBody.Builder builder;

    public static FormRequestBuilder create() {
        return new FormRequestBuilder();
    }

    private FormRequestBuilder() {
        builder = new FormBody.Builder();
    }

    public FormRequestBuilder add(String name, String value) {
        // TextUtils.isEmpty is true for null and for "", so such values are skipped rather than
        // sent as empty fields.
        if (!TextUtils.isEmpty(value)) {
            builder.add(name, value);
        }
        return this;
    }

    public FormRequestBuilder addInt(String name, int value) {
        // Always added, even 0, which becomes "0".
        builder.add(name, "" + value);
        return this;
    }

    public FormRequestBuilder addBoolean(String name, boolean value) {
        builder.add(name, String.valueOf(value));
        return this;
    }

    public FormBody build() {
        return builder.build();
    }
}
