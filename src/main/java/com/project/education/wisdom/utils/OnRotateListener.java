/*
 * Callback contract that receives three float values for each rotation event.
 */
package com.project.education.wisdom.utils;

interface OnRotateListener {
    void onRotate(float x, float y, float z);
}
