package com.evretro.official;

import android.app.Application;

/**
 * The SDK's Application base class. A game's Application extends it and does its own set-up in
 * onCreate after calling super.
 */
public class XwApplication extends Application {
}
