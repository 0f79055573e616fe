/*
 * Declares one entry point that handles a servlet request and response.
 */
package com.ixlenex.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IMacysREST
{
  void processRequest(HttpServletRequest request, HttpServletResponse response);
}
