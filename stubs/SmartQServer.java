/*
 * STAND-IN, not the real SmartQ/400 server: a small in-memory queue server written from the
 * client in com.ixlenex.smartq (SmartQ, SmartQCommand, SmartQResponse), with a plain stand-in
 * for the store's POS on the queues MPS450_1 to MPS450_8: a message put there while no client
 * has the queue open for input is answered by putting the same bytes on the queue named by the
 * register number in its 4-byte length/register prefix.
 *
 * Start: MAYQ_CFG_PATH=stubs java stubs/SmartQServer.java
 * It listens on LPort of $MAYQ_CFG_PATH/mayq.ini, the file the client reads.
 */
package stubs;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class SmartQServer {

	// command types as numbered in SmartQCommand.SmartQCommandType
	static final int DISCONNECT = 3, OPEN = 4, CLOSE = 5, PUT = 8, GET = 10, NEW = 12;
	static final int ACK = 1, NACK = 2;
	// error numbers as in SmartQConstant
	static final int EC_QCB_BAD = 10, EC_QUE_PUT = 12, EC_QUE_BAD = 13, EC_QUE_OPEN = 14, EC_GET_TIMEOUT = 17, EC_UNK = 24;
	static final int COMMAND_LENGTH = 132, INPUT_MODE = 1, POS_QUEUES = 8, POS_QUEUE_DEPTH = 100;
	/** A GET that finds no message answers this long before its timeout, ahead of the client's own deadline. */
	static final int GET_MARGIN_MS = 50;

	static class Message {
		final byte[] data;
		final String applID;

		Message(byte[] data, String applID) {
			this.data = data;
			this.applID = applID;
		}
	}

	static class Queue {
		final String name;
		final int depth;
		final boolean dynamic; // made by NEW, dropped when its last open is closed
		final LinkedList<Message> messages = new LinkedList<>();
		int opens, readers;

		Queue(String name, int depth, boolean dynamic) {
			this.name = name;
			this.depth = depth;
			this.dynamic = dynamic;
		}
	}

	static class Open {
		final Queue queue;
		final int mode;

		Open(Queue queue, int mode) {
			this.queue = queue;
			this.mode = mode;
		}
	}

	private final Map<String, Queue> queues = new HashMap<>();
	private final Map<Integer, Open> qcbs = new HashMap<>();
	private int nextQCB = 1;
	private final ServerSocket listener;
	private final Thread acceptor;

	public SmartQServer(int port) throws IOException {
		for (int i = 1; i <= POS_QUEUES; i++) {
			queues.put("MPS450_" + i, new Queue("MPS450_" + i, POS_QUEUE_DEPTH, false));
		}
		listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		acceptor = new Thread(this::accept, "smartq-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** LPort from $MAYQ_CFG_PATH/mayq.ini (default /home/ps/cfg), as the client reads it. */
	public static int configuredPort() throws IOException {
		String dir = System.getenv("MAYQ_CFG_PATH") == null ? "/home/ps/cfg" : System.getenv("MAYQ_CFG_PATH");
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "mayq.ini")))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.startsWith("LPort")) {
					return Integer.parseInt(line.substring(line.indexOf('=') + 1).trim());
				}
			}
		}
		throw new IOException("No LPort in " + dir + "/mayq.ini");
	}

	/** Returns once the port is free: the listening socket is released when its blocked accept ends. */
	public void close() throws IOException, InterruptedException {
		listener.close();
		acceptor.join();
	}

	private void accept() {
		while (!listener.isClosed()) {
			try {
				Socket client = listener.accept();
				new Thread(() -> serve(client), "smartq-client").start();
			} catch (IOException closed) {
				return;
			}
		}
	}

	/** One connection: fixed-size commands, each answered by a 33-byte response (none for DISCONNECT). */
	private void serve(Socket client) {
		Set<Integer> opened = new HashSet<>();
		try (Socket socket = client) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			byte[] command = new byte[COMMAND_LENGTH];
			while (true) {
				in.readFully(command);
				ByteBuffer fields = ByteBuffer.wrap(command).order(ByteOrder.LITTLE_ENDIAN);
				int qcb = fields.getInt();
				int type = fields.getInt();
				if (type == DISCONNECT) {
					return;
				} else if (type == OPEN) {
					out.write(open(cString(fields, 41), fields.getInt(), opened));
				} else if (type == CLOSE) {
					out.write(close(qcb, opened));
				} else if (type == PUT) {
					byte[] message = new byte[fields.getInt()];
					String applID = cString(fields, 21);
					in.readFully(message);
					out.write(put(qcb, message, applID));
				} else if (type == GET) {
					out.write(get(qcb, fields.getInt()));
				} else if (type == NEW) {
					String name = cString(fields, 41);
					cString(fields, 81); // description
					out.write(create(name, fields.getShort() & 0xFFFF));
				} else {
					out.write(response(NACK, EC_UNK, 0, ""));
				}
				out.flush();
			}
		} catch (IOException | InterruptedException ended) {
			// the client went away
		} finally {
			synchronized (this) {
				for (int qcb : opened) {
					release(qcbs.remove(qcb));
				}
			}
		}
	}

	private synchronized byte[] create(String name, int depth) {
		if (queues.containsKey(name)) {
			return response(NACK, EC_QUE_OPEN, 0, "");
		}
		queues.put(name, new Queue(name, depth, true));
		return response(ACK, 0, 0, "");
	}

	private synchronized byte[] open(String name, int mode, Set<Integer> opened) {
		Queue queue = queues.get(name);
		if (queue == null) {
			return response(NACK, EC_QUE_BAD, 0, "");
		}
		int qcb = nextQCB++;
		qcbs.put(qcb, new Open(queue, mode));
		opened.add(qcb);
		queue.opens++;
		if (mode == INPUT_MODE) {
			queue.readers++;
		}
		return response(ACK, 0, qcb, "");
	}

	private synchronized byte[] close(int qcb, Set<Integer> opened) {
		// a connection closes only its own QCBs, so each one is released once, by its owner
		Open open = opened.remove(qcb) ? qcbs.remove(qcb) : null;
		if (open == null) {
			return response(NACK, EC_QCB_BAD, 0, "");
		}
		release(open);
		return response(ACK, 0, 0, "");
	}

	private void release(Open open) {
		open.queue.opens--;
		if (open.mode == INPUT_MODE) {
			open.queue.readers--;
		}
		if (open.queue.dynamic && open.queue.opens == 0) {
			queues.remove(open.queue.name);
		}
	}

	private synchronized byte[] put(int qcb, byte[] message, String applID) {
		Open open = qcbs.get(qcb);
		if (open == null) {
			return response(NACK, EC_QCB_BAD, 0, "");
		}
		if (!open.queue.dynamic && open.queue.readers == 0) {
			answerAsPOS(message, open.queue.name);
		} else if (!enqueue(open.queue, message, applID)) {
			return response(NACK, EC_QUE_PUT, 0, "");
		}
		return response(ACK, 0, 0, "");
	}

	/** The plain POS: the same bytes go back to the register's queue; with no such queue the reply is lost. */
	private void answerAsPOS(byte[] message, String posQueue) {
		if (message.length >= 4) {
			int register = (message[2] & 0xFF) | (message[3] & 0xFF) << 8;
			Queue replyQueue = queues.get(Integer.toString(register));
			if (replyQueue != null) {
				enqueue(replyQueue, message, posQueue);
			}
		}
	}

	private boolean enqueue(Queue queue, byte[] message, String applID) {
		if (queue.messages.size() >= queue.depth) {
			return false;
		}
		queue.messages.add(new Message(message, applID));
		notifyAll();
		return true;
	}

	private synchronized byte[] get(int qcb, int timeoutMS) throws InterruptedException {
		Open open = qcbs.get(qcb);
		if (open == null) {
			return response(NACK, EC_QCB_BAD, 0, "");
		}
		long deadline = System.currentTimeMillis() + timeoutMS - GET_MARGIN_MS;
		while (open.queue.messages.isEmpty()) {
			long left = deadline - System.currentTimeMillis();
			if (left <= 0) {
				return response(NACK, EC_GET_TIMEOUT, 0, "");
			}
			wait(left);
		}
		Message message = open.queue.messages.poll();
		byte[] header = response(ACK, 0, message.data.length, message.applID);
		byte[] answer = new byte[header.length + message.data.length];
		System.arraycopy(header, 0, answer, 0, header.length);
		System.arraycopy(message.data, 0, answer, header.length, message.data.length);
		return answer;
	}

	/** The 33-byte response: code, error number, value (QCB or message length), 21-byte application id. */
	private static byte[] response(int code, int error, int value, String applID) {
		ByteBuffer response = ByteBuffer.allocate(33).order(ByteOrder.LITTLE_ENDIAN);
		response.putInt(code).putInt(error).putInt(value);
		byte[] appl = applID.getBytes(StandardCharsets.UTF_8);
		response.put(appl, 0, Math.min(appl.length, 20));
		return response.array();
	}

	/** A zero-terminated string in a fixed field of the given size. */
	private static String cString(ByteBuffer fields, int size) {
		byte[] field = new byte[size];
		fields.get(field);
		int end = 0;
		while (end < size && field[end] != 0) {
			end++;
		}
		return new String(field, 0, end, StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws Exception {
		int port = configuredPort();
		new SmartQServer(port);
		System.out.println("SmartQ stand-in listening on localhost:" + port);
		Thread.currentThread().join();
	}
}
