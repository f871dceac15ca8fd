package com.elbevel.visionaute.rs;

public final class R {
    private R() { }
}
