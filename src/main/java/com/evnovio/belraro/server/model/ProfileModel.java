/*
 * Mutable data holder for a profile with a name, identifier, tested-ear code and left and right
 * two-dimensional double arrays; it does no validation.
 */
package com.evnovio.belraro.server.model;

public class ProfileModel{

	private String name;
	/**
	 * Setters store the caller's array reference and getters return that same reference, so
	 * changes to an array are visible on both sides.
	 */
	private double[][] left;
	private double[][] right;
	/**
	 * Defaults to 0 until set.
	 */
	private int testedEar;
	private String uuid;

	public double[][] getLeft(){
		return left;
	}

	public String getName(){
		return name;
	}

	public double[][] getRight(){
		return right;
	}

	public int getTestedEar(){
		return testedEar;
	}

	public String getUuid(){
		return uuid;
	}

    public void setLeft(double[][] left) {
        this.left = left;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRight(double[][] right) {
        this.right = right;
    }

    public void setTestedEar(int testedEar) {
        this.testedEar = testedEar;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
