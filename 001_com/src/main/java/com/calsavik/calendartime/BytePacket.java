package com.calsavik.calendartime;

/** 描述一个字节包的抽象类。 */
public abstract class BytePacket {
  /** 消息的类型字节。 */
  public byte type;
  /** 描述一个消息的字节数组。 */
  public byte[] payload;
  /** 描述一个消息的逻辑处理的方法 */
  public abstract void process();
}
