/*
 * Two mutable static fields shared across the process, both starting at 0.
 */
package com.rentelor.view;

/**
 * 折线图的横向尺寸：右边界与横向点距（像素）
 */
public class Geomark {
	public static int right;
	public static int gapX;
}
