package com.fentevio.gt.qhstudent;

/**
 * Menu ids use type byte 0x0c, and main is entry 0, the only menu.
 */
public final class R$menu {
    public static final int main = 0x7f0c0000;
}
