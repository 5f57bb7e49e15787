package com.syvalin.mf.main.object;

//Indicates object that are stackable
//objects can move on top of this object
public interface TopSidedPlatorm {
}
