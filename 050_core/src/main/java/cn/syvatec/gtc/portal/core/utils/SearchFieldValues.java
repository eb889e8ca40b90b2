/*
 * Scans a text file line by line and collects the prefix of each trimmed line that starts with
 * ".icon" and ends with ":before {". For example, ".icon-home:before {" yields ".icon-home". The
 * inner FileReaderLine supplies the lines, using the default charset or mCharset_In. The inner
 * FileWriteLine is a separate helper that appends lines to a file. It opens its writer on the
 * first write and flushes after every line.
 */
package cn.syvatec.gtc.portal.core.utils;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SearchFieldValues{

  public SearchFieldValues(){}
  
  public String mFieldSplit_In = "\\s+";
  public String mValueSplit_In = "\\s+";
  public String mFieldSplit_Out = "  ";
  public String mValueSplit_Out = "  ";
  
  public String mFilePath_In;							//输入文件的路径
  public String mFilePath_Out;							//输出文件的路径

  public String mCharset_In;
  public String mCharset_Out;
  
  //解析所有icon的class并返回
  public ArrayList serch(){
	  ArrayList AllIcon = Lists.newArrayList();
    if(mFilePath_In==null || mFilePath_In.isEmpty())
    {
      System.out.println("\u8bf7\u8bbe\u7f6e\u8f93\u5165\u6587\u4ef6\u8def\u5f84: mFilePath_In");
      return null;
    }
    
    File basicFileIn = new File(mFilePath_In);
    if(!basicFileIn.exists())
    {
      System.err.println("\u8f93\u5165\u6587\u4ef6\u4e0d\u5b58\u5728: " + mFilePath_In);
      return null;
    }
    
    FileReaderLine mReader=null;
    String str_line = null;
    if(mCharset_In==null || mCharset_In.isEmpty())
    {
    	try{	 mReader= new FileReaderLine(mFilePath_In);}
    	catch (Exception e) {e.printStackTrace(); return null;}
    }
    else{
    	try{ mReader= new FileReaderLine(mFilePath_In,mCharset_In);	}
    	   catch (Exception e) { e.printStackTrace(); return null;}
    }
    
    // readLine gives null both at end of file and after a read error, so either case ends the
    // loop.
    if(mReader!=null){ while((str_line = mReader.readLine()) != null)
    {
    	   str_line=str_line.trim();//去除前后空格
    	   // Trimming lets indented rules match. A rule whose "{" sits on the next line is not
    	   // matched.
    	   if(str_line.startsWith(".icon") && str_line.endsWith(":before {"))
    	   {
    		   // endsWith guarantees the marker is present, so index is never -1.
    		   int index=str_line.indexOf(":before {");//找到":before {"的位置
    		   String str=str_line.substring(0, index);
    		   AllIcon.add(str);    		   
    	     }
       }       
    	mReader.close();
      }  	
		return AllIcon;
  }
    
  /**
   * Non-static inner class, so it needs a SearchFieldValues instance to be created. It stacks a
   * BufferedReader over a reader over a file stream; closing the BufferedReader closes the whole
   * stack.
   */
  public class FileReaderLine
  {
    public FileReaderLine(String filePath) throws Exception
    {
        mInStream = new FileInputStream(filePath);
        mInStreamReader = new InputStreamReader(mInStream);
        mReader = new BufferedReader(mInStreamReader);
  }
    
  public FileReaderLine(String filePath, String charset) throws Exception
  {
    mInStream = new FileInputStream(filePath);
    mInStreamReader = new InputStreamReader(mInStream,charset);
    mReader = new BufferedReader(mInStreamReader);  
  }
    
  private FileInputStream mInStream = null;
  private InputStreamReader mInStreamReader = null;
  private BufferedReader mReader=null;
  
  /**
   * Returns null once closed stream is absent, at end of input or on an IOException, and callers
   * cannot tell these apart.
   */
  public String readLine()
  {
    if(null == mReader)
    	{	return null;}
    String strLine=null; 	
		try {
			strLine = mReader.readLine();
		} catch (IOException e) {	e.printStackTrace();	strLine=null;}
    return strLine;   
  }

  public void close()
  {
    if(null != mReader)
    {
      try { mReader.close(); } catch (IOException e) { e.printStackTrace(); }
    }
  }
  
  /**
   * Runs close as a fallback if a caller forgot to.
   */
  protected void finalize() throws Throwable
  {
  	close();
  	super.finalize();
  }
}

public class FileWriteLine
  {
    public FileWriteLine(){}
    
    public FileWriteLine(String filePath)
    {
      setFilePath(filePath);
    }
    
    public void setCharset(String charset)
    {
    	mCharset=charset;
    }
    
  /**
   * An empty or null path is ignored and the old path kept. A valid path creates missing parent
   * directories and closes any open writer, so the next writeLine opens the new file.
   */
  public void setFilePath(String filePath)
  {
    if(filePath==null || filePath.isEmpty())
    {
      return;
    }

    mFilePath = filePath;

    File parent = new File(mFilePath).getParentFile();
    if(parent != null)
    {
      parent.mkdirs();
    }
    
    if(mWriter != null)
    {
      try { 
      	mWriter.close(); 
        } catch (IOException e) { e.printStackTrace(); }
    	mWriter = null;
    }
  }

  public String getFilePath()
  {
    return mFilePath;
  }

  /**
   * A path must be set first; writeLine opens the file lazily on the first call after
   * construction, a path change or close.
   */
  public void writeLine(String strLine)
  {
    try
    {
      if(mWriter == null)
      {
        File file = new File(mFilePath);
        File parent = file.getParentFile();
        if(parent != null)
        {
          parent.mkdirs();
        }

        // Opened in append mode, so existing file content is kept.
        FileOutputStream fileOutStream = new FileOutputStream(file, true);
        OutputStreamWriter out=null;
        if(mCharset==null||"".equals(mCharset)){
        	out = new OutputStreamWriter(fileOutStream);
        }
        else{
            out = new OutputStreamWriter(fileOutStream,mCharset);
        }
        mWriter = new BufferedWriter(out);

      }
      // A line already ending in "\n" is written as is; others get "\r\n", so "a" becomes "a\r\n".
      if(strLine.endsWith("\n"))
      {
        mWriter.append(strLine);
      }
      else
      {
        mWriter.append(strLine + lineEnds);
      }
      // Flushing after each line puts the data in the file even if close is never called.
      mWriter.flush();
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }
  
  protected void finalize() throws Throwable
  {
  	close();
  	super.finalize();  
  }
  
  public void close(){
    if(mWriter != null){
      try { 
      	mWriter.close();
      	// Clearing the writer lets a later writeLine reopen the same file for appending.
      	mWriter = null;
      	} catch (IOException e) { e.printStackTrace();   mWriter=null; }
    }
  }
  
  private String mCharset;
  private BufferedWriter mWriter=null;
  private String mFilePath = null;
  public static final String lineEnds = "\r\n";
  }
  
}
