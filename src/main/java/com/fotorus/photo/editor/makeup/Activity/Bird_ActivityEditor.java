package com.fotorus.photo.editor.makeup.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The photo editor.
 */
public class Bird_ActivityEditor extends AppCompatActivity {
}
