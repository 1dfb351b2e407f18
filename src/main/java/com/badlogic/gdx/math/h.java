package com.badlogic.gdx.math;

/**
 * 二维折线，包括所有的线条及线条上的点；
 * */
public class h {
  /** All vertices in this polyline */
  private float[] a;

  /** The x-coordinate */
  private float b;

  /** The y-coordinate */
  private float c;

  private float d=1;

  private float e=1;

  private boolean f=true;

  private boolean g=true;

  /** Set when the position changes */
  private boolean h=true;



  /** Creates a new empty polyline */
  public h () {
    a = new float[0];
  }



  /** @param vertices Array containing the vertices of this polyline in the form of [x1, y1, x2, y2, ...] */

  public h (float[] vertices) {
    // Two x,y pairs are required, so at least 4 floats.
    if (vertices.length < 4) throw new IllegalArgumentException("polylines must contain at least 2 points.");
    // The array is kept by reference, not copied.
    this.a = vertices;
  }

  /** Sets the position of the polyline. */
  public void a (float x, float y) {
    this.b = x;
    this.c = y;

    // Only h is raised here; f and g keep their values.
    h = true;
  }

}
