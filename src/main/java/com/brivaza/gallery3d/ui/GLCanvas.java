package com.brivaza.gallery3d.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GL canvas of a renderer: it draws nothing and records each operation as a line
 * of text, so that what a frame would show can be read back.
 */
public class GLCanvas {
	private final List<String> operations = new ArrayList<String>();

	public void record(String operation) {
		operations.add(operation);
	}

	public List<String> getOperations() {
		return operations;
	}
}
