package com.evdenor.www.util;

import android.os.Environment;

public class SDCardUtil {
    /**
     * True only for MEDIA_MOUNTED. A read-only card counts as absent.
     */
    public static boolean isSDCardExist(){
        return getSDCardState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSDCardState(){
        //Returns the current state of the primary "external" storage device.
        return Environment.getExternalStorageState();
    }
}
