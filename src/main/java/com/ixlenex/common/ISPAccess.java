package com.ixlenex.common;

import java.io.File;

public class ISPAccess {
  
  /*
      Most times the file does NOT exist, so the default is true.
      If the lock file is present, the ISP is reported as unavailable.
  */  
  public static Boolean ISPAvailable() {
        
    Boolean Ret = false;
    // Only existence matters: a present lock file means unavailable, whatever it contains.
    File file = new File("/home/ps/pos_unavailable.lock");
    if (file.exists())
       Ret = false;
    else
       Ret = true;
    return Ret;
    
  }  /* ISPAvailable */
    
} // IspAccess Class
