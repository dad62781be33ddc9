/*
 * Activity that only inflates the library widget demo layout when created; it holds no state or
 * logic of its own.
 */
package com.obmemex.librarywidget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LibraryWidgetDemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_widget_demo);
    }
}
