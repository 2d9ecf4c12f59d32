/*
 * Native activity that runs the FMOD audio device only between start and stop, and exposes the
 * main package file path by delegating to the launcher.
 */
package com.jalbera.wonders4;

import android.app.NativeActivity;
import android.os.Bundle;

import org.fmod.FMODAudioDevice;

public class Main extends NativeActivity
{
    /**
     * Runs once when the class loads, before any instance exists, so both native libraries are
     * loaded ahead of any activity code.
     */
    static
    {
        System.loadLibrary("fmodex");
        System.loadLibrary("HotBox");
    }

    private FMODAudioDevice mFMODAudioDevice = new FMODAudioDevice();

    @Override
    public void onStart()
    {
        super.onStart();
        mFMODAudioDevice.start();
    }

    @Override
    public void onStop()
    {
        mFMODAudioDevice.stop();
        super.onStop();
    }

    public String getMainPackageFilePath()
    {
       return Launcher.getMainPackageFilePath(this);
    }

    @Override
     public void onCreate(Bundle savedInstanceState)
     {
         super.onCreate(savedInstanceState);
     }
}
