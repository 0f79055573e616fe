package com.ixlenex.common;

import com.ixlenex.exception.ErrorCodes;
import com.ixlenex.exception.ServiceErrorData;
import com.ixlenex.exception.ServiceException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Servlet base that sends both GET and POST to processRequest, so subclasses write one handler for
 * both.
 */
public abstract class MacysREST extends HttpServlet{

    private static final short DEBUG_LVL = 2;

    /** 
     * Process the HTTP Get and Post requests 
     */
    protected abstract void processRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;

    /**
     * Builds a new JAXBContext for the runtime class of output on every call.
     */
    protected void marshall(Object output, PrintWriter out) throws ServiceException {
        try {
            JAXBContext context = JAXBContext.newInstance(output.getClass());
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(output, out );
        } catch (Exception e) {
            // Any failure, including a null output, ends here and is rethrown as a MARSHALL
            // ServiceException; the stack trace is written to out first.
            System.out.println("Exeption in marshall");
            e.printStackTrace(out);

            throw new ServiceException( new ServiceErrorData( ErrorCodes.MARSHALL, "Marshall Error", "Unable to marshall information", Arrays.toString(e.getStackTrace()) ) );
        } // catch

        return;
    }

     /** 
     * Handle the HTTP Get method by calling the processRequest method
     * @param request servlet request
     * @param response servlet response
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
        processRequest(request, response);
    }

    /** 
     * Handle the HTTP Post method by calling the processRequest method
     * @param request servlet request
     * @param response servlet response
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Same handler as GET; a subclass that must tell them apart has to check
        // request.getMethod().
        processRequest(request, response);
    }
    /** 
     * Returns a short description of the servlet.
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }

} // Class
