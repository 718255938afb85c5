/*
 * Launcher activity that shows the main_layout screen as its content when created, keeping no
 * state of its own.
 */
package com.gallefen.cloneself;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: opens the home screen. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
    }
}
