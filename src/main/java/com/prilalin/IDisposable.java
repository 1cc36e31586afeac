/*
 * A contract for objects that release their resources through dispose().
 */
package com.prilalin;

public interface IDisposable {
	 void dispose();
}
