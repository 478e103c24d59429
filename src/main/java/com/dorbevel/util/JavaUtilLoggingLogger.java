package com.dorbevel.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Implementation of Logger that logs to the platform's java.util.logging
 * loggers.
 */
public class JavaUtilLoggingLogger implements Logger
{

	/***************************************************************************
	 * PRIVATE INSTANCE (NON-STATIC) FIELDS.
	 **************************************************************************/
	private java.util.logging.Logger logger = null;

	private LoggerContext context = null;

	/***************************************************************************
	 * PUBLIC METHODS.
	 **************************************************************************/

	/**
	 * Specifies the name of the platform java.util.logging.Logger to be
	 * associated with this adapter. A null name leaves the current logger
	 * unchanged.
	 * 
	 * @param loggerName
	 *            The name of the java.util.logging.Logger to be associated with
	 *            this class.
	 */
	public void setLoggerName(String loggerName)
	{
		if (loggerName != null)
		{
			logger = java.util.logging.Logger.getLogger(loggerName);
		}
	}

	/**
	 * Specifies the LoggerContext this class should use to print the stack
	 * traces of logged throwables.
	 * 
	 * @param _context
	 *            A LoggerContext instance, or null to print stack traces
	 *            directly.
	 */
	public void setContext(LoggerContext _context)
	{
		context = _context;
	}

	/**
	 * This method is declared as part of the Logger interface but is not used by
	 * this implementation.
	 */
	public void setLogTimestamp(boolean timestamp)
	{}

	/**
	 * This is for configuring the adapter through a properties map. The trick
	 * here is to map one of the loggers registered by the Oracle platform to
	 * one maintained by the JDK java.util.logging package.
	 * 
	 * The basic rules are as follows:
	 * 
	 * (1) If "name" equals "system", then "oracle.j2ee.applications.system" (2)
	 * Else if "name" equals "default", then "oracle.j2ee.applications.default"
	 * (3) Else if "name" equals "ascontrol", then
	 * "oracle.j2ee.applications.ascontrol" (4) Else if "parentName" equals
	 * "config", then "oracle.j2ee.config.[urlFileName without '.xml']", or
	 * "oracle.j2ee.config" if urlFileName has no '.xml' (5) Else if
	 * "parentName" equals "applications", then
	 * "oracle.j2ee.applications.[name]" (6) Otherwise the current logger is
	 * left unchanged.
	 */
	public void init(Properties properties)
	{
		if (properties != null)
		{
			String name = properties.getProperty("name");
			String parentName = properties.getProperty("parentName");
			String urlFileName = properties.getProperty("urlFileName");

			String loggerName = null;

			if (name != null)
			{
				if (name.equals("system"))
				{
					loggerName = "oracle.j2ee.applications.system";
				}
				else if (name.equals("default"))
				{
					loggerName = "oracle.j2ee.applications.default";
				}
				else if (name.equals("ascontrol"))
				{
					loggerName = "oracle.j2ee.applications.ascontrol";
				}
				else if (parentName != null)
				{
					if (parentName.equals("config"))
					{
						String nameWithoutExtension = null;

						if (urlFileName != null)
						{
							int i = urlFileName.indexOf(".xml");
							if (i != -1)
							{
								nameWithoutExtension = urlFileName.substring(0,
										i);
							}
						}

						if (nameWithoutExtension != null)
						{
							loggerName = "oracle.j2ee.config."
									+ nameWithoutExtension;
						}
						else
						{
							loggerName = "oracle.j2ee.config";
						}
					}
					else if (parentName.equals("applications"))
					{
						loggerName = "oracle.j2ee.applications." + name;
					}
				}
			}

			setLoggerName(loggerName);
		}
	}

	public void log(LogEvent event)
	{

		if (event != null && logger != null)
		{
			// Translate between the Oracle levels and the platform levels.

			int msgType = event.getType();

			Level level = Level.INFO;
			if (msgType == 2)
			{
				level = Level.WARNING;
			}
			else if (msgType == 3)
			{
				level = Level.WARNING;
			}
			else if (msgType == 4)
			{
				level = Level.SEVERE;
			}

			if (event.getThrowable() != null)
			{
				// The stack trace is printed into an in-memory buffer; the
				// logged record carries the throwable itself.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				PrintWriter printWriter = new PrintWriter(out);

				if (context != null)
				{
					context.printStackTrace(event.getThrowable(), printWriter);
				}
				else
				{
					event.getThrowable().printStackTrace(printWriter);
				}

				logger.log(level, event.getMessage(), event.getThrowable());

				printWriter.flush();
			}
			else
			{
				logger.log(level, event.getMessage());
			}
		}
	}

	public void close()
	{};

	public String toString()
	{
		String str = null;
		if (logger != null)
		{
			str = new StringBuffer().append(
					"java.util.logging Logger: ").append(logger.getName())
					.toString();
		}

		return str;
	}

};
