/*
 * Tests whether a 2D point lies within a squared distance of a line segment by projecting the
 * point onto the segment and measuring to the nearest point on it. The method uses static scratch
 * vectors b, c, d and e instead of allocating new ones, so these fields are overwritten on every
 * call.
 */
package com.badlogic.gdx.math;

/**
 * @brief 用于处理圆相关的计算
 */
public final class e {
  private static final Vector3 h=new Vector3();
  private static final Vector3 i=new Vector3();
  private static final Vector3 j=new Vector3();
  private static final com.badlogic.gdx.utils.FloatArray k=new com.badlogic.gdx.utils.FloatArray();
  private static final com.badlogic.gdx.utils.FloatArray l=new com.badlogic.gdx.utils.FloatArray();
  private static final Vector2 m=new Vector2();
  private static final Vector2 n=new Vector2();
  private static final Vector2 o=new Vector2();
  private static final Vector2 p=new Vector2();
  private static final Vector2 q=new Vector2();
  private static final Plane r=new Plane(new Vector3(),0);
  private static final Vector3 s=new Vector3();
  private static final Vector3 t=new Vector3();
  private static final Vector3 u=new Vector3();

  static Vector3 a=new Vector3();
  static Vector3 b=new Vector3();
  static Vector3 c=new Vector3();
  static Vector3 d=new Vector3();
  static Vector3 e=new Vector3();
  static Vector2 f=new Vector2();
  static Vector3 g=new Vector3();

  /** 检测点到线段的距离平方是否不超过 radius；是返回true，反之false
   * @param start 线段起点
   * @param end 线段结束点
   * @param point 圆心点位置
   * @param radius 半径的平方*/
  public static boolean a(Vector2 start,Vector2 end,Vector2 point,float radius) {
    b.set(end.x-start.x,end.y-start.y,0);
    c.set(point.x-start.x,point.y-start.y,0);
    // The length has to be read here, before b.nor() on the next line normalizes b in place.
    final float le=b.len();
    // With b now of unit length, dot is how far along the segment the point's projection falls. If
    // start equals end, le is 0 and dot is 0, so the start point is used.
    float dot=c.dot(b.nor());
    if(dot<=0) {   //投影在起点之前，最近点为起点
      d.set(start.x,start.y,0);
    }
    else if(dot>=le) {//表示在尾的外面
      d.set(end.x,end.y,0);
    }
    else {//表示在中间
      // Scaling the unit vector b by dot gives the offset of the projection from start.
      e.set(b.scl(dot));
      d.set(e.x+start.x,e.y+start.y,0);
    }
    float nx=point.x-d.x;
    float ny=point.y-d.y;
    // The squared distance is compared with radius as given, with no root taken. For example,
    // start (0,0), end (10,0), point (5,3) and radius 9 give dot 5, nearest (5,0) and distance² 9,
    // so the result is true.
    return nx*nx+ny*ny<=radius;
  }
}
