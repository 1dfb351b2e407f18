package com.badlogic.gdx.math;

/**
 * 平均队列的实现
 *
 */
public final class i {
  /** 缓冲区 */
  float[] a;
  /** 下一个写入位置 */
  int c;
  /** 已写入的数量 */
  int b=0;
  /** 缓存的平均值 */
  float d=0;
  /** 平均值是否需要重新计算 */
  boolean e=true;

  /**
   * 初始当前队列容量大小
   * */
  public i(int size) {
    // With size 0 the buffer counts as full at once, a(float) throws
    // ArrayIndexOutOfBoundsException and c() returns NaN.
    a = new float[size];
  }

  /**
   * Adds a value
   *
   */
  public void a(float value) {
    // b stops at capacity while c keeps wrapping, so once the buffer is full each add overwrites
    // the oldest value.
    if (b < a.length) {
      b++;
    }
    a[c++] = value;
    if(c > a.length - 1) {
      c = 0;
    }
    e = true;
  }

  /**
   * Returns true
   * if the buffer is full. Returns false otherwise.
   * */

  public boolean a() {
    return b >= a.length;
  }

  /**
   * Resets the average to zero, and clears the buffer.
   *
   */
  public void b() {
    b = 0;
    c = 0;
    for(int i = 0; i < a.length; i++) {
      a[i] = 0;
    }
    e = true;
  }

  /**
   * Returns the average of all the values in the buffer.
   * Returns 0 if the buffer is not full.
   * */
  public float c() {
    if(!a()) {
      return 0;
    }
    else {
      if(e){
        float sum=0;
        // The whole array is summed, which is only correct once every slot is filled.
        for(int i=0;i<a.length;i++){
          sum=sum+a[i];
        }
        d=sum/a.length;
        e=false;
      }
      return d;
    }
  }
}
