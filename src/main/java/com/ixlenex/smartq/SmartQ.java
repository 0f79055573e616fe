package com.ixlenex.smartq;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * This class is used to handle the communication with the SmartQ queue server
 */
public class SmartQ {
	public static String smartQConfigPath;
	private static String hostName;
	private static int portNumber;
	private Socket socketFD = null;

	static {
		try {
			hostName = null;
			portNumber = -1;
			smartQConfigPath = System.getenv("MAYQ_CFG_PATH");
		} catch (Exception ex) {
			System.out.println("SmartQ_Java: Error retrieving MAYQ_CFG_PATH");
			ex.printStackTrace(System.err);
		}
		if (smartQConfigPath == null) {
			smartQConfigPath = "/home/ps/cfg";
		}
		//now go get the host and port info from the mayq.ini file		
		File iniFile = null;
		if (smartQConfigPath != null)
			iniFile = new File(smartQConfigPath + File.separator + "mayq.ini");
		
		//begin walking through the file to find the host and portnumber information
		if (iniFile != null && iniFile.exists() && iniFile.canRead()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(iniFile));
				String line = null;
				//keep going until we find both lnode and lport or we run out of file
				while ((hostName == null || portNumber <= 0) && (line = reader.readLine()) != null) {
					if (line.startsWith("LNode")) {
						hostName = line.substring(line.indexOf("=")+1).trim();
						
					} else if (line.startsWith("LPort")) {
						portNumber = Integer.parseInt(line.substring(line.indexOf("=")+1).trim());
					}
				}
			} catch (Exception readError) {
				System.err.println("SmartQ_Java: Error reading config File");
				readError.printStackTrace(System.err);
			} finally {
				try {
					reader.close();
				} catch(Exception ex) {}
			}
		}
	}
	
	/**
	 * initialize method to set up socket to connection smartPOS server
	 * 
	 * @return error info or 0
	 */
	public int initialize() {
		if (socketFD != null) {
			//do we have a connection?
			return SmartQConstant.EC_NONE;
		}
		if (hostName == null || hostName.trim().length() == 0) {
			//do we have a hostname?			
			return SmartQConstant.EC_HOST_NAME;			
		}
		if (portNumber <=0) {
			//do we have a portnumer number?
			return SmartQConstant.EC_PORT_BAD;
		}
		try {
			//create socket object and attach this object to a socket fd
			socketFD = new Socket(hostName, portNumber);
			socketFD.setTcpNoDelay(true);
			socketFD.setSoTimeout(500);
			socketFD.setSendBufferSize(SmartQCommand.Length);
			return SmartQConstant.EC_NONE;
			
		} catch (UnknownHostException unknownHost) {
			//bad host info
			return SmartQConstant.EC_HOST_NAME;
		} catch (SocketException sockError) {
			return SmartQConstant.EC_SOCK_INIT;
			
		} catch ( IOException ioError) {
			return SmartQConstant.EC_NO_CONN;
		}
	}

	/**
	 * Disconnect socket access
	 * 
	 * @return mayQ error info or 0
	 */
	public int disconnect() {
		
		if (socketFD == null || !socketFD.isConnected()) {
			return SmartQConstant.EC_NO_CONN;
		}
		
		SmartQCommand disconCmd = SmartQCommand.createDisconnect();
		if (writeCommand(disconCmd) != SmartQCommand.Length) {
			shutdownSocket();
			return SmartQConstant.EC_SEND;
		}
		
		shutdownSocket();
		return SmartQConstant.EC_NONE;
	}

	/**
	 * Open queue to set up communication between SmartPOS server
	 * 
	 * @param queueName - name of queue we want to communiate with
	 * @param read - boolean value to indicate permission (could be bad)
	 * @param node - instance of smartQ node we should put this connection info in
	 * 
	 * @return mayQ error info or 0
	 */
	public int openQueue(String queueName, boolean read, SmartQNode node) {
		if (socketFD == null || !socketFD.isConnected() ) {
			return SmartQConstant.EC_NO_CONN;
		}

		if (queueName == null || queueName.trim().length() == 0) {			
			return SmartQConstant.EC_PARM_BAD;			
		}
		
		queueName = queueName.toUpperCase().trim();
		node.QCB = -1;
				
		//create open cmd and write to socket
		SmartQCommand openCmd = SmartQCommand.createOpen(queueName,read);
		if (writeCommand(openCmd) != SmartQCommand.Length) {
			return SmartQConstant.EC_SEND;
		}
		//give it a sec to THINK
		try {
			Thread.sleep(100);
		} catch (Exception ex) {} 
				
		byte [] rawData = readResponseHeader();
		if (rawData == null || rawData.length != SmartQResponse.Length) {
			//invalid server error			
			return SmartQConstant.EC_RECEIVE;
		}
		
		SmartQResponse response = new SmartQResponse(rawData);
		if (response.ResponseCode == SmartQResponse.RSP_ACK) {
			//ok we are open
			node.QCB = response.getQCB();
			return SmartQConstant.EC_NONE;
		} else if (response.ResponseCode == SmartQResponse.RSP_NACK) {
			//nack code in error number
			return response.ErrorNumber;
		}
		
		//got something weird
		return SmartQConstant.EC_UNK;
	}

	/**
	 * Method to close a smartQ node connection
	 * 
	 * @return mayQ error code
	 */
	public int closeQueue(SmartQNode node) {
		if (socketFD == null || !socketFD.isConnected()) {
			//we are not even hooked up 
			return SmartQConstant.EC_NO_CONN;
		}
		
		if (node == null || node.QCB == -1) {
			//the queue was never opened
			return SmartQConstant.EC_PARM_BAD;
		}

						
		//create close cmd and write to socket
		SmartQCommand closeCmd = SmartQCommand.createClose(node);
		if (writeCommand(closeCmd) != SmartQCommand.Length) {
			//wrong message data
			return SmartQConstant.EC_SEND;
		}

		//now we wait for a reponse in the form of a header
		byte [] rawData = readResponseHeader();
		if (rawData == null || rawData.length != SmartQResponse.Length) {
			//invalid server error  
			return SmartQConstant.EC_RECEIVE;
		}
		//we have the response data now
		SmartQResponse response = new SmartQResponse(rawData);
		if (response.ResponseCode == SmartQResponse.RSP_ACK) {
			//ok we are all closed up
			return SmartQConstant.EC_NONE;
		} else if (response.ResponseCode == SmartQResponse.RSP_NACK) {
			//nack code in error number
			return response.ErrorNumber;
		}
		
		//got something weird
		return SmartQConstant.EC_UNK;

	}

	/**
	 * Method to create a new smartQ queue 
	 * 
	 * @param queueName - name of queue for new smartQ queue
	 * @param queueDepth - number of objects we can hold
	 * 
	 * @return mayQ error code
	 */
	public int newQueue(String queueName, int queueDepth) {
		if (queueName == null || queueName.trim().length() == 0 || queueDepth == 0) {
			//client format error
			return SmartQConstant.EC_PARM_BAD;
		}
		
		if (socketFD == null || !socketFD.isConnected()) {
			//we are not even hooked up
			return SmartQConstant.EC_NO_CONN;
		}
		
		queueName = queueName.toUpperCase();

		SmartQCommand newQueueCmd = SmartQCommand.createNew(queueName, queueDepth);
		if (writeCommand(newQueueCmd) != SmartQCommand.Length) {
			//wrong message data
			return SmartQConstant.EC_SEND;
		}
		byte [] rawData = readResponseHeader();
		if (rawData == null || rawData.length != SmartQResponse.Length) {
			//invalid server error  
			return SmartQConstant.EC_RECEIVE;
		}

		SmartQResponse response = new SmartQResponse(rawData);
		if (response.ResponseCode == SmartQResponse.RSP_ACK) {
			//ok the queue was created
			return SmartQConstant.EC_NONE;
		} else if (response.ResponseCode == SmartQResponse.RSP_NACK) {
			//nack code in error number
			return response.ErrorNumber;
		}
		
		//got something weird
		return SmartQConstant.EC_UNK;

	}

	/**
	 * Method to put a message on the smartQ
	 * 
	 * @param node - smartQ node object with connection info for the smartQ queue server
	 * @param outMsg - byte array that represents the out bound message data
	 * @param applID - name of application we are putting message from
	 * 
	 * @return mayQ error info
	 */
	public int putQueue(SmartQNode node, byte [] outMsg, String applID) {
		if (node == null || node.QCB == -1 || outMsg == null || outMsg.length == 0) {
			//client format error
			return SmartQConstant.EC_PARM_BAD;
		}
		
		if (socketFD == null || !socketFD.isConnected()) {
			//we are not even hooked up
			return SmartQConstant.EC_NO_CONN;
		}

		SmartQCommand putMsg = SmartQCommand.createPut(node, outMsg.length, applID);
		
		//write message command
		if (writeCommand(putMsg) != SmartQCommand.Length) {
			//wrong message data
			return SmartQConstant.EC_SEND;
		}

		//write message data
		if (writeMessage(outMsg) != outMsg.length) {
			//wrong message data
			return SmartQConstant.EC_SEND;
		}
		
		//read response (header only)
		byte [] rawData = readResponseHeader();
		if (rawData == null || rawData.length != SmartQResponse.Length) {
			//invalid server error  
			return SmartQConstant.EC_RECEIVE;
		}

		//we have the response data now
		SmartQResponse response = new SmartQResponse(rawData);
		if (response.ResponseCode == SmartQResponse.RSP_ACK) {
			//ok we are all good
			return SmartQConstant.EC_NONE;
		} else if (response.ResponseCode == SmartQResponse.RSP_NACK) {
			//nack code in error number
			return response.ErrorNumber;
		}
		
		//got something weird
		return SmartQConstant.EC_UNK;
	}

	/**
	 * Method to get the message from the smartQ Queue
	 * 
	 * @param node - smartQ node we have info for
	 * @param applID - applicationame this message comes from
	 * @param timeout_milli_seconds - timeout in milliseconds
	 * 
	 * @return mayQ error info
	 */
	public int getQueue(SmartQNode node, StringBuffer applID, float timeout_milli_seconds) {
		if (node == null || node.QCB == -1) {
			//client format error
			return SmartQConstant.EC_PARM_BAD;
		}
		
		if (socketFD == null || !socketFD.isConnected()) {
			//we are not even hooked up
			return SmartQConstant.EC_NO_CONN;
		}
		long timeoutMS = (int)timeout_milli_seconds;
		SmartQCommand getQueueCmd = SmartQCommand.createGet(node, timeoutMS);

		if (writeCommand(getQueueCmd) != SmartQCommand.Length) {
			//wrong message data
			return SmartQConstant.EC_SEND;
		}
		
		long startHeader = System.currentTimeMillis();
		byte [] rawData = readResponseHeader(timeoutMS);
		long endHeader = System.currentTimeMillis();
		if (timeoutMS > 0)
			timeoutMS = timeoutMS - (endHeader-startHeader);
		
		if (rawData == null && timeoutMS <= 0) {
			
			//no header within the time, so it is a time out
			return SmartQConstant.EC_GET_TIMEOUT;
		}
		
		if (rawData == null || rawData.length != SmartQResponse.Length) {
			//invalid server error  
			return SmartQConstant.EC_RECEIVE;
		}
		
		SmartQResponse response = new SmartQResponse(rawData);
		if (response.ResponseCode == SmartQResponse.RSP_ACK) {

			//load in application ID
			if (response.getMessageLength() > 0) {
				//set application name from response
				applID.append(response.getApplID());
				
				//read response
				node.lastMessage = readResponse(timeoutMS, response.getMessageLength());
				return node.lastMessage == null ? SmartQConstant.EC_RECEIVE : SmartQConstant.EC_NONE;
			} else {
				//acknowledged but no message data
				return 20;
			}
		} else if (response.ResponseCode == SmartQResponse.RSP_NACK) {
			//nack code in error number
			return response.ErrorNumber;
		}
		
		//got something weird
		return SmartQConstant.EC_UNK;
	}

	/**
	 * Method that handles the write function to the smartQ
	 * 
	 * @param command - command to send to server
	 * @returns number of bytes writen to our smartQ server 
	 * 
	 */
	private int writeCommand(SmartQCommand command) {
		try { 
			if (socketFD.isClosed()) {
				return -1;
			}
			byte [] rawdata = command.createMessageData(); 
			
			socketFD.getOutputStream().write(rawdata);
			socketFD.getOutputStream().flush();
			return rawdata.length;
		} catch( IOException ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Sepcial write function for sending data that is NOT a command
	 * 
	 * @param rawData - byte array to send to smartQ server
	 * @returns number of bytes writen to our smartQ server 
	 * 
	 */
	private int writeMessage(byte [] rawdata) {
		try {
			socketFD.getOutputStream().write(rawdata);
			socketFD.getOutputStream().flush();
			return rawdata.length;
		} catch( IOException ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * Special private method to read in response codes only - helper to make code cleaner
	 * 
	 * @returns array of bytes that represents the response header information
	 */
	private byte[] readResponseHeader() {
		return  readResponseHeader(1000);
	}

	/**
	 * Special private method to read in response codes only - helper to make code cleaner
	 * 
	 * @param timeoutMS - timeout in milliseconds
	 * 
	 * @returns array of bytes that represents the response header information
	 */
	private byte[] readResponseHeader(long timeoutMS) {
		byte [] responseBytes = new byte[SmartQResponse.Length];
		int recievedBytes = 0, receivedThisTime; 
		long timeout;
		timeout = System.currentTimeMillis();
		timeout += timeoutMS;
		
		while (recievedBytes < responseBytes.length) {
			try {
				if (timeoutMS > 0 && System.currentTimeMillis() > timeout) {
					//read request timed out...
					System.out.println("Timed out - readResponseHeader");
					return null;
				}
				receivedThisTime = socketFD.getInputStream().read(responseBytes, recievedBytes, responseBytes.length - recievedBytes);
				
				if (receivedThisTime > 0) {
					recievedBytes += receivedThisTime;
				} else {
					
					return null;
				}	
			} catch( SocketException sockEx ) {
				return null;
			} catch (SocketTimeoutException timeoutEx) {
				//time out triggered, timedout, no biggie just let it throw through the loop until we time out here.
				
			} catch (IOException readError) {
				readError.printStackTrace();				
			}			
		}
		return responseBytes;
	}

	/**
	 * Special private method to read in the response message data
	 * 
	 * @param timeoutMS - timeout in milliseconds
	 * @param messageLength - lengt of message in response header
	 * 
	 * @returns array of bytes that represents the response data
	 */
	private byte[] readResponse(long timeoutMS, int messageLength) {
		byte [] responseBytes = new byte[messageLength];
		int recievedBytes = 0, receivedThisTime; 
		long timeout;
		timeout = System.currentTimeMillis();
		timeout += timeoutMS;
		
		while (recievedBytes < responseBytes.length) {
			try {
				if (timeoutMS > 0 && System.currentTimeMillis() > timeout) {
					//read request timed out...
					System.out.println("Timed out - readResponseHeader");
					return null;
				}
				receivedThisTime = socketFD.getInputStream().read(responseBytes, recievedBytes, responseBytes.length - recievedBytes);
				
				if (receivedThisTime > 0) {
					recievedBytes += receivedThisTime;
				} else {
					return null;
				}				
			} catch( SocketException sockEx ) {
				return null;
			} catch (SocketTimeoutException timeoutEx) {
				//time out triggered, timedout, no biggie just let it throw through the loop until we time out here.				
			} catch (IOException readError) {
				readError.printStackTrace();				
			}
		}
		return responseBytes;
	}

	/**
	 * Helper function to make sure the socket is all closed properly
	 * once we have to terminate the connection
	 */
	private void shutdownSocket() {
		if (socketFD == null) {
			return;
		}
		try {
			if (!socketFD.isClosed()) {
				socketFD.shutdownOutput();
			}
			
		} catch (Exception shutdownEx) {
			shutdownEx.printStackTrace();
		}
		try {
			socketFD.close();
		} catch (Exception closeEx) {
			closeEx.printStackTrace();
		}
		socketFD = null;
	}

	/**
	 * Clean up our connection in case we have left it open at the end of this objects life
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		disconnect();
	}
}
