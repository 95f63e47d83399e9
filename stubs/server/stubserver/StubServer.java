// Stand-in server for the app's content, registration, news, push and SOAP services (tests only, not the real services).
// Every answer is computed from the data folder stubs/data; it also records the requests it receives.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	static final Path DATA = Paths.get("stubs/data");
	static final Path STORE = Paths.get("target/stubs");
	static final Path LOG = STORE.resolve("requests.log");
	static final String PASSWORD = "changeit";
	private static boolean started;

	private StubServer() {
	}

	/** Starts HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 once; a port already served (by another copy) is left as it is. */
	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			Files.createDirectories(STORE);
			makeKeyStores();
			final Handler handler = new Handler(DATA);
			final List<Exception> failures = new ArrayList<Exception>();
			// Servers are created on a daemon thread so their dispatcher threads are daemons too.
			Thread starter = new Thread(() -> {
				try {
					HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
					http.createContext("/", x -> handler.handle(x, "http"));
					http.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
					Files.write(LOG, new byte[0]);
					http.start();
					HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
					https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
					https.createContext("/", x -> handler.handle(x, "https"));
					https.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
					https.start();
				} catch (BindException e) {
					// already served (another class loader's copy or the start command)
				} catch (Exception e) {
					failures.add(e);
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
			if (!failures.isEmpty()) {
				throw failures.get(0);
			}
			started = true;
		} catch (Exception e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	/** The requests received since the server started: "METHOD scheme://host/path?query", then " " and the body for a POST. */
	public static List<String> requests() {
		try {
			synchronized (LOG) {
				return Files.exists(LOG) ? Files.readAllLines(LOG, StandardCharsets.UTF_8) : new ArrayList<String>();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("stub server running on 127.0.0.1:80 and :443");
		Thread.currentThread().join();
	}

	static void record(String line) throws IOException {
		synchronized (LOG) {
			Files.write(LOG, (line.replaceAll("[\r\n]+", " ") + "\n").getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		return t;
	}

	/** keystore.p12 (key + certificate for every name in stubs/hosts) and truststore.jks holding that certificate. */
	private static void makeKeyStores() throws Exception {
		File keyStore = STORE.resolve("keystore.p12").toFile();
		File trustStore = STORE.resolve("truststore.jks").toFile();
		File cert = STORE.resolve("stubserver.crt").toFile();
		if (!keyStore.exists()) {
			StringBuilder san = new StringBuilder("ip:127.0.0.1");
			for (String line : Files.readAllLines(Paths.get("stubs/hosts"))) {
				String[] words = line.trim().split("\\s+");
				for (int i = 1; i < words.length && !words[0].startsWith("#"); i++) {
					san.append(",dns:").append(words[i]);
				}
			}
			keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=stubserver", "-ext", "SAN=" + san, "-storetype", "PKCS12",
					"-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
			trustStore.delete();
		}
		if (!trustStore.exists()) {
			keytool("-exportcert", "-alias", "stubserver", "-rfc", "-file", cert.getPath(),
					"-keystore", keyStore.getPath(), "-storepass", PASSWORD);
			keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(), "-storetype", "JKS",
					"-keystore", trustStore.getPath(), "-storepass", PASSWORD);
		}
	}

	private static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
		for (String a : args) {
			command.add(a);
		}
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException("keytool " + args[0] + " failed: " + out);
		}
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(STORE.resolve("keystore.p12").toFile())) {
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(body);
		}
	}
}
