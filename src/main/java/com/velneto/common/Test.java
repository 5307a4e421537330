/*
 * Prints the number 85 to standard output, with no newline, when run.
 */
package com.velneto.common;

public class Test {
	public static void main(String[] args) {
		int i = 85;
		System.out.print(""+i);
	}
}
