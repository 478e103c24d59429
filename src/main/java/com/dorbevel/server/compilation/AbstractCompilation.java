/*
 * Abstract base for a compilation: it holds the state that subclasses read and fill in while
 * compiling, and it declares compiling, caller-variable lookup by role names, and the default
 * allowed role names as operations that each subclass must implement.
 */
package com.dorbevel.server.compilation;

import com.dorbevel.compiler.CompilationException;
import com.dorbevel.compiler.LinkedCompiler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;

public abstract class AbstractCompilation {
	/**
	 * Static and public, so one value is shared by every compilation loaded by the same class
	 * loader.
	 */
	public static boolean indent = true;
	/**
	 * Raw list, created empty with each instance so callers can add to it without a null check.
	 */
	public List classes = new ArrayList();
	public ClassLoader parent;
	public String classpath;
	public Context context;
	public Context deploymentContext;
	public List defaultAllowedRoleNames;
	protected Map callerVariables;
	protected Properties deploymentProperties = new Properties();
	protected LinkedCompiler compiler;
	public abstract void compile() throws CompilationException;
	public abstract String getCallerVariable(List roleNames, String name);
	public abstract void compileClasses() throws CompilationException;
	public abstract void setDefaultAllowedRoleNames(List roleNames);
	public abstract List getDefaultAllowedRoleNames();
}
