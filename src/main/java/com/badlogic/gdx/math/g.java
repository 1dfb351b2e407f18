package com.badlogic.gdx.math;

/**
 * 二维空间的多边形
 * */
public class g {
  /**
   * 多边形顶点的填充
   * */
  private float[] a;

  /** x-坐标 */
  private float b;

  /** y-坐标 */
  private float c;

  private float d=1;

  private float e=1;

  /**
   * 标志是否需要重新计算
   * */
  private boolean f=true;




  public g () {
    a=new float[0];
  }

  /**
   * @param vertices Array containing the vertices of this polygon in the form of [x1, y1, x2, y2, ...]
   */
  public g (float[] vertices) {
    // At least three x,y pairs are required; an odd length is not rejected.
    if (vertices.length < 6) throw new IllegalArgumentException("polygons must contain at least 3 points.");
    // The array is kept, not copied, so later edits to it change the polygon.
    this.a = vertices;
  }

  /** Sets the position of the polygon
   *
   * @param x The x-coordinate
   * @param y The y-coordinate */

  public void a (float x, float y) {
    this.b = x;
    this.c = y;
    f = true;
  }



}
