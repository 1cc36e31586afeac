package com.prilalin;

/**
 * a static cubic easing class
 */
public class Cubic {
/**
 * Cubic ease-out: t=0 gives b, t=d gives b+c, and t=d/2 gives b+0.875c.
 */
public static float easeOut(float t, float b, float c, float d) {
return c * ((t = t / d - 1) * t * t + 1) + b;
}
}
