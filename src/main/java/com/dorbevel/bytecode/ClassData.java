package com.dorbevel.bytecode;

/**
 * What ClassSerialization read of a class file: its name and its methods.
 */
public class ClassData
{
  public String name;
  public int methodCount;
  public MethodData[] methods;
}
