/*
 * Holds constants: a maximum count, a vertical translation and a scale.
 */
package com.valnedor.scoliosis.view;

public class CardConfig {
    public static final int SHOW_MAX_COUNT = 4;
    public static final float TRANSLATION_Y = -50f;
    public static final float SCALE = 0.05f;
}
