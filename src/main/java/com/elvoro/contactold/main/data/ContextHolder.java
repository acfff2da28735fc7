/*
 * Holds the Context passed at construction and exposes nothing.
 */
package com.elvoro.contactold.main.data;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
