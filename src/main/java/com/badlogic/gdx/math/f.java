package com.badlogic.gdx.math;

import java.util.Random;

/**
 * 此类用于正弦余弦查表、随机数、值域限制和最近二次幂的计算；
 */
public final class f {

  /**
   * 正弦查找表，把一周分成16384份
   */
  private static class a {
    /**
     * Every lookup masks its index with 0x3fff, so any int maps into 0..16383.
     */
    static final float[] a=new float[16384];

    static {
      /**
       * 领域的第一步：分成16384个角
       * 获取每个角的正弦
       */
      for(int i=0;i<16384;++i) {
        // Adding 0.5 samples each slot at its centre, which halves the worst error from truncating
        // an angle to a slot.
        a[i]=(float)Math.sin((i+0.5f)/16384.0f*6.2831855f);
      }
      /**
       * 领域的第二步：间隔90度
       * 写入精确的正弦值
       */
      for(int i=0;i<360;i+=90) {
        // 45.511112 is 16384/360, so 0, 90, 180 and 270 degrees land on slots 0, 4096, 8192 and
        // 12288. Those slots get sin at the exact angle.
        a[(int)(i*45.511112f)&0x3fff]=(float)Math.sin(i*0.017453292f);
      }
    }
  }

  public static Random a_3 = new RandomXS128();

  /**
   * Returns a random number between 0(inclusive) and the specified value(exclusive).
   */
  public static float e(float range) {
    return a_3.nextFloat() * range;
  }

  /**
   * Returns a random number between 0(inclusive) and the specified value(inclusive).
   */
  public static int a(int range) {
    // range must be at least 0, since the bound passed on is range + 1.
    return a_3.nextInt(range + 1);
  }

  /**
   * Returns a random number between start(inclusive) and end(inclusive).
   */
  static public int a(int start,int end) {
    return a_3.nextInt(end - start + 1) + start;
  }

  /** Returns true or false, randomly.*/
  public static boolean a() {
    return a_3.nextBoolean();
  }

  /** Returns a random number between 0(inclusive) and 1(exclusive).*/
  public static float b() {
    return a_3.nextFloat();
  }

  /**
   * Returns a random number between start(inclusive) and end(exclusive).
   */
  public static float a(float start,float end) {
    return start + a_3.nextFloat() * (end - start);
  }


  /**
   * 查表计算弧度的正弦
   */
  public static float a(float rad) {
    // 2607.5945 is 16384/(2π). Negative angles wrap: -1 rad gives -2607 & 0x3fff = 13777.
    return a.a[(int)(rad*2607.5945f)&0x3fff];
  }

  /**
   * cos(rad) = sin(RAD+PI/2)
   */
  public static float b(float rad) {
    return a.a[(int)((rad+1.5707964f)*2607.5945f)&0x3fff];
  }

  /**
   * 查表计算角度的正弦
   */
  public static float c(float deg){
    return a.a[(int)(deg*45.511112f)&0x3fff];
  }

  /**
   * 查表计算角度的余弦
   */
  public static float d(float deg){
    return a.a[(int)((deg+90f)*45.511112f)&0x3fff];
  }

  /**
   * 检查两个值是否近似相等
   */
  public static boolean b(float x,float y) {
    return Math.abs(x-y)<=1e-06f;
  }

  /**
   * 限制值
   */
  public static float a(float val,float min,float max) {
    if(val<min)
      return min;
    if(val>max) {
      return max;
    }
    else {
      return val;
    }
  }

  /**
   * 限制值
   */
  public static int a(int val,int min,int max) {
    if(val<min)
      return min;
    if(val>max) {
      return max;
    }
    else {
      return val;
    }
  }

  // 返回不小于 value 的最小二次幂，0 时返回 1
  public static int b(int value) {
    if(value==0)
      return 1;
    // Decrementing first keeps exact powers unchanged: 8 gives 8, 5 gives 8. Inputs above 2^30
    // overflow to Integer.MIN_VALUE.
    value--;
    value|=value >> 1;
    value|=value >> 2;
    value|=value >> 4;
    value|=value >> 8;
    value|=value >> 16;
    return value+1;
  }

  /**
   * Returns true if the value is a power of two.
   */
  public static boolean c(int value) {
    return value!=0&&(value&value-1)==0;
  }

  /**
   * 向上取整，适用于大于 -16384 的值
   **/
  public static int f(float value) {
    // Truncating 16384 - value rounds up: 2.3 gives 16384 - 16381 = 3, while 2 stays 2.
    return 16384-(int)(16384.0-value);
  }

}
