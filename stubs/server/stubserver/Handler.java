// Stand-in server for the app's content, registration, news, push and SOAP services (tests only, not the real services):
// routes each request by path and computes the answer from the files in stubs/data.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Handler {
	/** Table, id column and id name of each version list, in the order DataBaseHelper.getSynchroAllVersions reads them. */
	private static final String[][] VERSION_LISTS = { { "DiseaseApproved", "idDiseaseApproved", "idDiseaseApproved" },
			{ "DrugApproved", "idDrugApproved", "idDrugApproved" },
			{ "SpecificMeasureApproved", "idSpecificMeasureApproved", "idSpecificMeasureApproved" },
			{ "LinkOfInterestApproved", "idLinkOfInterestApproved", "idLinkOfInterestApproved" },
			{ "DifferentialDiagnosisUrlApproved", "idDifferentialDiagnosisUrlApproved", "idDifferentialDiagnosisUrlApproved" },
			{ "ImageApproved", "idImage", "idImage" }, { "OtherElement", "idOtherElement", "idTransplantation" },
			{ "Score", "idScore", "idScore" } };
	/** JSON method, table, id column, name of the array holding the one record. */
	private static final String[][] RECORDS = { { "JSONGetDisease", "DiseaseApproved", "idDiseaseApproved", "Disease" },
			{ "JSONGetDrug", "DrugApproved", "idDrugApproved", "Drug" }, { "JSONGetImage", "ImageApproved", "idImage", "Image" },
			{ "JSONGetSpecificMeasure", "SpecificMeasureApproved", "idSpecificMeasureApproved", "SpecificMeasure" },
			{ "JSONGetScore", "Score", "idScore", "Score" },
			{ "JSONGetLinkOfInterest", "LinkOfInterestApproved", "idLinkOfInterestApproved", "LinkOfInterest" },
			{ "JSONGetDifferentialDiagnosisUrl", "DifferentialDiagnosisUrlApproved", "idDifferentialDiagnosisUrlApproved",
					"DifferentialDiagnosisUrl" } };
	/** Columns the server spells with a capital letter in every record (as the app's parsers read them). */
	private static final String[] CAPITALISED = { "VersionNumber", "Position", "IdDisease", "CreationDate", "ChangeDate",
			"CreatorId", "ModifierId" };
	private static final String[] AUTHOR = { "AuthorTitle", "AuthorFirstname", "AuthorSurname", "AuthorInstitution",
			"AuthorCity", "AuthorCountry" };
	/** Order of the ';'-separated application detail (ch.elrevio.common.ApplicationDetail). */
	private static final String[] APPLICATION = { "version", "idphoneapp", "name", "contenturl", "email", "email2",
			"address", "phone", "phone2", "url", "longitude", "latitude" };
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Path data;
	/** Push devices: iddevice to device token. */
	private final Map<String, String> pushDevices = new ConcurrentHashMap<String, String>();

	Handler(Path data) {
		this.data = data;
	}

	void handle(HttpExchange x, String scheme) throws IOException {
		try {
			String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			byte[] body = x.getRequestBody().readAllBytes();
			String line = x.getRequestMethod() + " " + scheme + "://" + host + x.getRequestURI().getRawPath()
					+ (x.getRequestURI().getRawQuery() == null ? "" : "?" + x.getRequestURI().getRawQuery());
			String soapAction = x.getRequestHeaders().getFirst("SOAPAction");
			StubServer.record(line + (soapAction == null ? "" : " SOAPAction=" + soapAction)
					+ (body.length == 0 ? "" : " " + new String(body, StandardCharsets.UTF_8)));
			route(x, x.getRequestURI().getRawPath(), StubServer.query(x.getRequestURI().getRawQuery()), soapAction, body);
		} catch (Exception e) {
			StubServer.send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	private void route(HttpExchange x, String path, Map<String, String> q, String soapAction, byte[] body) throws Exception {
		String[] part = path.split("/");
		String method = part.length > 3 ? URLDecoder.decode(part[3], StandardCharsets.UTF_8) : "";
		String arg = part.length > 4 ? URLDecoder.decode(part[4], StandardCharsets.UTF_8) : "";
		if (path.startsWith("/cmsv2/Json/")) {
			for (String[] r : RECORDS) {
				if (r[0].equals(method)) {
					JSONObject row = find(r[1], r[2], arg);
					json(x, row == null ? 404 : 200, new JSONObject().put(r[3], row == null ? new JSONArray()
							: new JSONArray().put(record(r[1], row))));
					return;
				}
			}
			if (method.equals("JSONGetVersionNumbers2")) {
				json(x, 200, versions());
			} else if (method.equals("JSONGetGlobalVersion")) {
				json(x, 200, new JSONObject().put("VersionNumber", globalVersion()));
			} else if (method.equals("JSONGetOtherElement2")) {
				JSONObject row = find("OtherElement", "idOtherElement", arg);
				json(x, row == null ? 404 : 200, row == null ? new JSONObject() : row.getJSONObject("otherElementData"));
			} else if (method.equals("JSONGetParents")) {
				json(x, 200, new JSONObject().put("Parents", records("ParentDisease")));
			} else if (method.equals("JSONGetDiseaseScores")) {
				json(x, 200, new JSONObject().put("DiseaseScores", records("DiseaseApprovedScores")));
			} else if (method.equals("JSONGetAuthors")) {
				json(x, 200, new JSONObject().put("Authors", authors()));
			} else if (method.equals("News")) {
				json(x, 200, new JSONObject().put("notifications", notifications(q.get("lang"))));
			} else if (method.equals("Register")) {
				text(x, 200, register(q, "iddevice", "ipaddress", "name", "devicetoken", "idphoneapp", "firstname",
						"lastname", "email"));
			} else {
				text(x, 404, "unknown method " + method);
			}
		} else if (path.startsWith("/cmsv2/PicturesApproved/") || path.startsWith("/cmsv2/PicturesOtherElements/")) {
			Path picture = data.resolve("pictures").resolve(method);
			boolean found = part.length == 4 && !method.contains("/") && !method.startsWith(".") && Files.isRegularFile(picture);
			StubServer.send(x, found ? 200 : 404, found ? "image/png" : "text/plain",
					found ? Files.readAllBytes(picture) : ("no picture " + method).getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/api/Push/RegisterV4")) {
			text(x, 200, push(q));
		} else if (path.equals("/WebServices/PhoneAppService.asmx") && x.getRequestMethod().equals("POST")) {
			soap(x, soapAction, body);
		} else if (path.startsWith("/WebServices/PhoneAppService.asmx/")) {
			asmxGet(x, method, q);
		} else {
			text(x, 404, "not found " + path);
		}
	}

	// ---------------------------------------------------------------- content

	private JSONArray table(String name) throws Exception {
		return new JSONArray(Files.readString(data.resolve("content").resolve(name + ".json")));
	}

	private JSONObject find(String table, String idColumn, String id) throws Exception {
		JSONArray rows = table(table);
		for (int i = 0; i < rows.length(); i++) {
			if (String.valueOf(rows.getJSONObject(i).get(idColumn)).equals(id)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** A row as the app reads it: audit columns capitalised, every DiseaseApproved column capitalised. */
	private static JSONObject record(String table, JSONObject row) throws Exception {
		JSONObject out = new JSONObject();
		for (Iterator<String> it = row.keys(); it.hasNext();) {
			String column = it.next();
			String name = column;
			for (String c : CAPITALISED) {
				if (c.equalsIgnoreCase(column)) {
					name = c;
				}
			}
			if (table.equals("DiseaseApproved") && name.equals(column)) {
				name = column.equalsIgnoreCase("parentID") ? "ParentId"
						: column.equalsIgnoreCase("noCommercialRelationShips") ? "NoCommercialRelationShips"
								: Character.toUpperCase(column.charAt(0)) + column.substring(1);
			}
			out.put(name, row.get(column));
		}
		return out;
	}

	private JSONArray records(String table) throws Exception {
		JSONArray rows = table(table);
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			out.put(record(table, rows.getJSONObject(i)));
		}
		return out;
	}

	private JSONObject versions() throws Exception {
		JSONArray items = new JSONArray();
		for (String[] list : VERSION_LISTS) {
			JSONArray rows = table(list[0]);
			JSONArray versions = new JSONArray();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				versions.put(new JSONObject().put(list[2], row.getInt(list[1]))
						.put("VersionNumber", row.getInt("versionNumber")));
			}
			items.put(versions);
		}
		return new JSONObject().put("Items", items);
	}

	/** The content's version is the newest version of any of its items. */
	private int globalVersion() throws Exception {
		int version = 0;
		for (String[] list : VERSION_LISTS) {
			JSONArray rows = table(list[0]);
			for (int i = 0; i < rows.length(); i++) {
				version = Math.max(version, rows.getJSONObject(i).getInt("versionNumber"));
			}
		}
		return version;
	}

	/** The diseases' authors, each once, in the order of the diseases. */
	private JSONArray authors() throws Exception {
		JSONArray diseases = records("DiseaseApproved");
		Map<String, JSONObject> authors = new LinkedHashMap<String, JSONObject>();
		for (int i = 0; i < diseases.length(); i++) {
			JSONObject author = new JSONObject();
			for (String field : AUTHOR) {
				author.put(field, diseases.getJSONObject(i).getString(field));
			}
			authors.putIfAbsent(author.toString(), author);
		}
		return new JSONArray(authors.values());
	}

	// ---------------------------------------------------------------- news, registration, push

	/** News items in one language, newest first. */
	private List<JSONObject> news(String lang) throws Exception {
		JSONArray items = new JSONObject(Files.readString(data.resolve("news.json"))).getJSONArray("items");
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString("lang").equals(lang == null || lang.isEmpty() ? "en" : lang)) {
				out.add(items.getJSONObject(i));
			}
		}
		out.sort((a, b) -> b.optString("timestamp").compareTo(a.optString("timestamp")));
		return out;
	}

	private JSONArray notifications(String lang) throws Exception {
		JSONArray out = new JSONArray();
		for (JSONObject item : news(lang)) {
			out.put(new JSONObject().put("Timestamp", item.getString("timestamp")).put("Text", item.getString("text")));
		}
		return out;
	}

	/** A registration is accepted ("OK") when every required parameter is there and not empty. */
	private static String register(Map<String, String> q, String... required) {
		String missing = missing(q, required);
		return missing.isEmpty() ? "OK" : "ERROR: missing " + missing;
	}

	private static String missing(Map<String, String> q, String... required) {
		StringBuilder missing = new StringBuilder();
		for (String name : required) {
			if (q.get(name) == null || q.get(name).isEmpty()) {
				missing.append(missing.length() == 0 ? "" : ",").append(name);
			}
		}
		return missing.toString();
	}

	/** Push registration: a token registers the device; without one, only a known device is registered again. */
	private String push(Map<String, String> q) {
		String missing = missing(q, "iddevice", "idphoneapp", "devicetype", "name", "language", "pushVersion");
		if (!missing.isEmpty()) {
			return "ERROR: missing " + missing;
		}
		String token = q.get("devicetoken");
		if (token != null && !token.isEmpty()) {
			pushDevices.put(q.get("iddevice"), token);
		} else if (!pushDevices.containsKey(q.get("iddevice"))) {
			return "ERROR: device not registered";
		}
		return "OK";
	}

	// ---------------------------------------------------------------- PhoneAppService.asmx

	private String applicationDetail(String idPhoneApp) throws Exception {
		JSONObject apps = new JSONObject(Files.readString(data.resolve("application.json")));
		if (idPhoneApp == null || !apps.has(idPhoneApp)) {
			return "ERROR";
		}
		StringBuilder detail = new StringBuilder();
		for (String field : APPLICATION) {
			detail.append(detail.length() == 0 ? "" : ";").append(apps.getJSONObject(idPhoneApp).getString(field));
		}
		return detail.toString();
	}

	private void asmxGet(HttpExchange x, String method, Map<String, String> q) throws Exception {
		if (method.equals("GetContentUrl")) {
			text(x, 200, applicationDetail(q.get("idphoneapp")));
		} else if (method.equals("RegisterV3")) {
			text(x, 200, register(q, "iddevice", "ipaddress", "name", "devicetoken", "idphoneapp", "devicetype", "language",
					"active"));
		} else if (method.startsWith("GetNews")) {
			StringBuilder html = new StringBuilder("<html><body>");
			for (JSONObject item : news(q.get("language"))) {
				html.append("<h3>").append(esc(item.getString("title"))).append("</h3><p><i>")
						.append(esc(item.getString("timestamp"))).append("</i> ").append(esc(item.getString("text")))
						.append("</p>");
			}
			StubServer.send(x, 200, "text/html; charset=utf-8", (html + "</body></html>").getBytes(StandardCharsets.UTF_8));
		} else if (method.equals("GetContentXML")) {
			StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\"><channel>");
			rss.append("<title>iLiver</title>");
			for (JSONObject item : news(q.get("language"))) {
				rss.append("\n<item><title>").append(esc(item.getString("title"))).append("</title><description>")
						.append(esc(item.getString("text"))).append("</description><link>").append(esc(item.getString("link")))
						.append("</link><pubDate>").append(esc(item.getString("timestamp"))).append("</pubDate></item>");
			}
			StubServer.send(x, 200, "text/xml; charset=utf-8", (rss + "\n</channel></rss>\n").getBytes(StandardCharsets.UTF_8));
		} else if (method.startsWith("GetContent")) {
			String[] detail = applicationDetail(q.get("idphoneapp")).split(";");
			StringBuilder html = new StringBuilder("<html><body>");
			for (int i = 0; i < detail.length; i++) {
				html.append("<p>").append(i < APPLICATION.length ? APPLICATION[i] + ": " : "").append(esc(detail[i])).append("</p>");
			}
			StubServer.send(x, 200, "text/html; charset=utf-8", (html + "</body></html>").getBytes(StandardCharsets.UTF_8));
		} else {
			text(x, 500, "Request format is invalid: unknown method " + method);
		}
	}

	/** SOAP 1.1: the method is the element inside soap:Body, its parameters the elements inside it. */
	private void soap(HttpExchange x, String soapAction, byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
		Element call = firstElement(firstElement(envelope));
		String ns = call.getNamespaceURI() == null ? "" : call.getNamespaceURI();
		String method = call.getLocalName();
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				p.put(n.getLocalName(), n.getTextContent());
			}
		}
		String result;
		if (soapAction == null || !soapAction.replace("\"", "").equals(ns + method)) {
			fault(x, "Server did not recognize the value of HTTP Header SOAPAction: " + soapAction);
			return;
		} else if (method.equals("GetContentUrl")) {
			result = applicationDetail(p.get("idphoneapp"));
		} else if (method.equals("SendEmail")) {
			String missing = missing(p, "pwd", "address", "subject", "content");
			if (!missing.isEmpty() || !p.get("address").contains("@")) {
				fault(x, "SendEmail: missing or invalid " + (missing.isEmpty() ? "address" : missing));
				return;
			}
			result = "true";
		} else {
			fault(x, "Unknown method " + method);
			return;
		}
		soapReply(x, 200, "<" + method + "Response xmlns=\"" + esc(ns) + "\"><" + method + "Result>" + esc(result) + "</"
				+ method + "Result></" + method + "Response>");
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("empty " + parent.getLocalName());
	}

	private static void fault(HttpExchange x, String message) throws IOException {
		soapReply(x, 500, "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(message)
				+ "</faultstring></soap:Fault>");
	}

	private static void soapReply(HttpExchange x, int code, String inBody) throws IOException {
		String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
				+ "\"><soap:Body>" + inBody + "</soap:Body></soap:Envelope>";
		StubServer.send(x, code, "text/xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- helpers

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void json(HttpExchange x, int code, JSONObject o) throws IOException {
		StubServer.send(x, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange x, int code, String s) throws IOException {
		StubServer.send(x, code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}
}
