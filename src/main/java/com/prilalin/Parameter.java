/*
 * A plain holder for a parameter's id, name and control type.
 */
package com.prilalin;

public class Parameter {
	public int ParameterID;
	public String Parameter;
	public String ControlType;
}
