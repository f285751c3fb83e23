package com.api.optus.Fragment;

import android.support.v7.app.AppCompatActivity;

public class Qrcode extends AppCompatActivity {
}
