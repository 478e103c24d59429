/*
 * Reindents Java-like source byte by byte: doit dispatches on each character, and print writes a
 * line break plus indent spaces before the next character whenever needNewLineIndent is set.
 * Outside literals and comments, '\n' is never copied; it only sets that flag, and runs of blanks
 * shrink. Literals and comments go to their own handlers so their contents are not reinterpreted.
 * All reads go through read, which gives one character of pushback: setting back makes it return
 * lastCh again.
 */
package com.dorbevel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JavaBeautifier 
{
  InputStream reader;
  OutputStream writer;
  
  int lastCh;
  int ch;
  boolean back;
  /**
   * Indentation in spaces; a '}' without a matching '{' drives it below zero, and print then
   * writes no spaces.
   */
  int indent;
  boolean needNewLineIndent;
  
  
  /**
   * Does the whole conversion and flushes the writer; neither stream is closed here.
   */
  public JavaBeautifier( InputStream reader, OutputStream writer ) throws IOException
  {
    this.reader = reader;
    this.writer = writer;
    
    doit();
    
    writer.flush();
  }
  
  
  void processSlashSlashComment() throws IOException
  {
    while( true )
    {
      ch = read();
      if( ch == '\n' || ch == '\r' || ch < 0)
        break;
      print( ch );
    }
    
    needNewLineIndent = true; 
  }


  void processSlashStarComment() throws IOException
  {
    int prevc;
    
    // The opening '*' is replayed because doit set back; prevc keeps the previous character so the
    // loop stops at the first '*' followed by '/', and that '/' is printed after the loop.
    for( prevc = 0; ;prevc = ch )
    {
      ch = read();
      
      if( ch == '/' && prevc == '*' )
        break;
      if( ch < 0 )
        break;
        
      print( ch );
    }
    
    print( '/' );
    
    needNewLineIndent = true; 
  }
  
  
  void processDelimited( int delimiter ) throws IOException
  {
    // a pending new line skips blanks up to the delimiter, not past it
    back = needNewLineIndent;
    print( delimiter );
    back = false;
    
    while( true )
    {
      ch = read();
      if( ch == delimiter )
        break;
      if( ch < 0 )
        break;
      
      print( ch);
      
      // A backslash copies the next character unchecked, so an escaped delimiter does not end the
      // literal.
      if( ch == '\\' )
        print( read() );
    }
    
    if( ch >= 0 )
      print( delimiter );
  }
  
  
  void doit() throws IOException
  {
    while( true )
    {
      ch = read();
      
      if( 0 < ch )
      {
        switch( ch )
        {
          case '\n':
            needNewLineIndent = true;
          break;
          
          // Blanks and any line breaks after them collapse into the one blank held in ch, which is
          // dropped when a new line is pending anyway.
          case ' ':
          case '\t':
            skipBlanks();
            
            if( ! needNewLineIndent )
              print( ch );
          break;
          
          case '{':
          {
            print( ch );
            indent+= INDENT_STEP;
            needNewLineIndent = true;
          }
          break;
          
           case '}':
          {
            // Decrementing before printing puts the '}' at the outer block's indent, e.g. from 2
            // back to 0.
            indent-= INDENT_STEP;
            print( ch );
            needNewLineIndent = true;
          }
          break;
          
          case ';':
          {
            print( ch );
            indentWhenNewLine();
          }
          break;
          
          case '\"':
          case '\'':
          {
            processDelimited( ch );
          }
          break;
          
          case '/':
          {
            print( ch );
            ch = read();
            // Pushes back the character after '/' so the comment handlers, or doit for a plain
            // slash, read it again.
            back = true;
            if( ch == '*' )
            {
              processSlashStarComment();
            }
            else
            if( ch == '/')
            {
              processSlashSlashComment();  
            }
          }
          break;
          
          
          
          default: print( ch );
        }
      }
      else
        break;  
    }      
  }
  

  static final int INDENT_STEP = 2;


  int read() throws IOException
  {
    if( back  )
    {
      back = false;
      return lastCh;
    }
    else
      return lastCh = reader.read();    
  }
  
  void skipBlanks() throws IOException
  {
    while(true )
    {
      int c = read();    
      if( c == ' '  || c == '\t' )
      {}                
      else
        if( c == '\n' )
        {}        
        else
          break;
    }
    
    back = true;
  }
  
  
  void print( int ch ) throws IOException
  {
    if( needNewLineIndent )
    {
      needNewLineIndent = false;
      
      // skip blanks only up to the character already read, not past it
      boolean pending = back;
      back = true;
      skipBlanks();
      back = pending;
      
      // newline
      print( '\n' );
      
      for( int i = 0; i < indent; i++ )
      {
        writer.write( ' ' );  
      }      
    }
    
    writer.write( ch );
  }
  
  /**
   * Skips blanks after ';' and marks a new line only if a line break follows, so "a; b;" comes out
   * as "a;b;" while statements on separate lines stay separate.
   */
  void indentWhenNewLine() throws IOException
  {
    while( true )
    {
      int c = read();    
      if( c == ' '  || c == '\t' )
      {}      
      else
        if( c == '\n' )
        {
          needNewLineIndent = true;
        }
        else
          break;
    }
    
    back = true;
  }

  
  
  /**
   * Beautifies each named file to standard output; a failing file is reported on standard error
   * and the rest still run.
   */
  public static void main( String[] args )
  {
    for( int i = 0; i < args.length; i++ )
    {
      try
      {
        FileInputStream in = new FileInputStream( new File(args[i]) );
        try
        {
          new JavaBeautifier( in, System.out );
        }
        finally
        {
          in.close();
        }
      }
      
      catch( Exception e )
      {
        System.err.println( args[i] + ": " + e );
      }
    }
  }

}
