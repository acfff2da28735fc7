package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services task listener (Play services are not rebuilt).
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
