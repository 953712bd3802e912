/*
 * Holds a province, city and district name.
 */
package com.sydevia.thinker.sa.model;

public class LocationInfo {
	public String province;
	public String city;
	public String district;
}
