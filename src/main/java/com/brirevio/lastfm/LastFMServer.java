package com.brirevio.lastfm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.brirevio.R;
import com.brirevio.utilities.SystemUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Client voor de last.fm webservice
 *
 */
@SuppressLint("InlinedApi")
public class LastFMServer {
	/**
	 * Debugmodus
	 */
	private static final boolean DEBUG = false;

    /**
     * Interface waarmee die gemeten kan worden voor er gebeurt in deze server.
     */
	public interface LastFMServerListener {
        /**
         * Aangeroepen wanneer er fouten zijn opgetreden bij het communiceren met de last.fm server
         * @param type een enum waaraan je het request kan identificeren
         * @param errorCode de foutcode die is meegegeven met de foutmelding
         * @param message de foutboodschap
         */
        void onLastFMError(LastFMServiceType type, int errorCode, String message);

        /**
         * Aangeroepen wanneer er succesvol ingelogd is op last.fm
         */
        void onLastFMLogin();

        /**
         * Aangeroepen wanneer een login- of scrobblerequest succesvol beantwoord is.
         */
        void onLastFMSuccess();
    }
	/// De verschillende operaties die deze server aankan. Elk van deze operaties is ook een
	/// interne constante die alle informatie over deze operatie bevat.
    private static final RequestInfo OP_LOGIN = new RequestInfo(LastFMServiceType.Login);
    private static final RequestInfo OP_SCROBBLE = new RequestInfo(LastFMServiceType.Scrobble);
    private static final RequestInfo OP_UPDATE_NOW_PLAYING = new RequestInfo(LastFMServiceType.UpdateNowPlaying);

	private LastFMServerListener listener = null;
	private DoneListener doneListener = null;

	/// Logtag voor debugberichten
	private static final String LOG_TAG = "LastFMServer";
	/// Onze API key en geheim, opgevraagd van last.fm
	private String apiKey = null;
	private String secret = null;
	/// Naam van de SharedPreferences waarmee we gegevens over de state van LastFM opslaan
	public static final String LASTFM_SHAREDPREFS = "lastFMPrefs";
	/// SharedPrefs key voor of de gebruiker wel of niet last.FM wil
	private static final String KEY_LASTFM_ENABLED = "lastFMEnabled";
	/// SharedPrefs key voor de session token
	private static final String KEY_LASTFM_TOKEN = "lastFMToken";
	/// SharedPrefs key voor de bad token flag
	public static final String KEY_LASTFM_BADTOKEN = "lastFmBadToken";
    /// SharedPrefs key voor de naam van de gebruiker, voor UI gebruik
	private static final String LASTFM_USERNAME = "lastFMUserName";
    /// Minimum proportie van een liedje die gespeeld moet worden om gescrobbeld te worden
    public static final double LASTFM_MIN_SCROBBLE_PROPORTION = 0.5;
	/// De context die van onze request gebruik wil maken
	private Context context;
	/// Errorcode die de last.fm server teruggeeft wanneer
	/// de sessiesleutel ongeldig is
	public static final int ERROR_INVALID_SESSION_KEY = 9;
	/// Errorcode die we zelf gebruiken om runtime exceptions
	/// uit te signaleren
	public static final int ERROR_RUNTIME_EXCEPTION = 1001;
	
	/**
	 * Object met de gegevens van een liedje, gebruikt voor het scrobblen en updaten van 'now playing'.
	 *
	 */
	public static class ScrobbleSong {
        /**
         * De timestamp is de unixtimestamp van de songplay
         */
        public long timestamp;
		/**
		 * Album van het liedje
		 */
		public String album;
		/**
		 * Artiest van het liedje
		 */
		public String artist;
		/**
		 * Titel van het liedje
		 */
		public String track;
		/**
		 * Lengte van de track in seconden
		 */
		public int duration = 0;
		/**
		 * Constructor waaraan je onmiddellijk de data van het object doorgeeft.
		 * @param timestamp Unixtimestamp van de songplay
		 * @param album Album van het liedje
		 * @param track Titel van het liedje
		 * @param artist Artiest van het liedje
		 * @param duration Lengte van de track in seconden
		 */
		public ScrobbleSong(long timestamp, String album, String track, String artist, int duration) {
            this.timestamp = timestamp;
			this.album = album;
			this.track = track;
			this.artist = artist;
			this.duration = duration;
		}
		/**
		 * Een beetje tricky methode om te bepalen of deze song geldig is.
		 * De LastFM webservice eist bepaalde velden per request operatie, maar dit staat
		 * momenteel niet bij deze klasse hardcoded.
		 * @return true als deze instantie geldig is, false als dat niet zo is.
		 */
		public boolean isValid() {
			return this.timestamp > 0 &&
                !TextUtils.isEmpty(this.track) && !TextUtils.isEmpty(this.artist);
		}

        public JSONObject toJSON() {
            JSONObject retVal = new JSONObject();
            try {
                retVal.put("timestamp", this.timestamp);
                retVal.put("track", this.track);
                retVal.put("artist", this.artist);
                if(this.album != null) {
                    retVal.put("album", this.album);
                }
                if(this.duration > 0) {
                    retVal.put("duration", this.duration);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return retVal;
        }

        public static ScrobbleSong fromJSON(JSONObject jsonSong) throws JSONException {
            // Deze velden moeten bestaan
            long jsonTimestamp = jsonSong.getLong("timestamp");
            String jsonTrack = jsonSong.getString("track");
            String jsonArtist = jsonSong.getString("artist");
            // Deze kunnen null zijn
            String jsonAlbum = null;
            int jsonDuration = 0;
            if(jsonSong.has("album")) {
                jsonAlbum = jsonSong.getString("album");
            }
            if(jsonSong.has("duration")) {
                jsonDuration = jsonSong.getInt("duration");
            }
            return new ScrobbleSong(jsonTimestamp, jsonAlbum, jsonTrack, jsonArtist, jsonDuration);
        }
	}

	/**
	 * Dit is de constructor waaraan u moet doorgeven:
	 * - De Last.FM API key
	 * - Het bijhorende geheim
	 * - De app Context, voor gebruik bij het opslaan van preferences en/of communiceren met de webservice.
	 * 
	 * @param apiKey De Last.FM Audioscrobber API key
	 * @param secret Geheime sleutel van Last.FM voor authenticatie
	 * @param context De ApplicationContext
	 */
	public LastFMServer(String apiKey, String secret, Context context) {
		super();
		this.apiKey = apiKey;
		this.secret = secret;
		this.context = context;
	}
	
	/**
	 * Dit is de constructor waaraan u moet doorgeven:
	 * - De Last.FM API key
	 * - Het bijhorende geheim
	 * - De app Context, voor gebruik bij het opslaan van preferences en/of communiceren met de webservice.
	 * 
	 * @param apiKey De Last.FM Audioscrobber API key
	 * @param secret De geheime sleutel waarmee de requests naar de webservice ondertekend worden
	 * @param context De ApplicationContext
	 * @param listener De listener die op de hoogte gehouden wordt van de resultaten
	 */
	public LastFMServer(String apiKey, String secret, Context context, LastFMServerListener listener) {
		super();
		this.apiKey = apiKey;
		this.secret = secret;
		this.context = context;
		this.listener = listener;
	}

    private void runOperation(RequestInfo op, Map<String, String> params) {
        if(op.requiresLogin && !this.hasSession()) {
            Log.d(LOG_TAG, "Tried to run a last.fm operation that required logged in user");
        } else {
            // Maak het request object
            HttpRequestBase requestObj = null;
            HttpEntity httpEntity = null;
            switch(op.method) {
                case GET:
                    requestObj = new HttpGet();
                    break;
                case POST:
                    requestObj = new HttpPost();
                    break;
                default:
                    break;
            }
            // Voeg de basisparameters toe
            params.put("method", op.operation);
            params.put("api_key", apiKey);
            if(op.requiresLogin) {
                params.put("sk", getSessionToken());
            }
            // Maak de api_sig informatie
            String sig = getSignature(params);
            params.put("api_sig", sig);
            List<NameValuePair> nvParams = new LinkedList<NameValuePair>();
            for(String key : params.keySet()) {
                nvParams.add(new BasicNameValuePair(key, params.get(key)));
            }

            if(op.method == HttpRequestMethod.GET) {
                ((HttpRequestBase)requestObj).setURI(URI.create(String.format("%s?%s",
                    System.getProperty("url.lastfm", this.context.getString(R.string.lastfm_service_url)),
                    URLEncodedUtils.format(nvParams, "utf-8"))));
            } else if(op.method == HttpRequestMethod.POST) {
                ((HttpRequestBase)requestObj).setURI(URI.create(System.getProperty("url.lastfm", this.context.getString(R.string.lastfm_service_url))));
                HttpEntityEnclosingRequestBase entityBase = (HttpEntityEnclosingRequestBase) requestObj;
                try {
                    httpEntity = new UrlEncodedFormEntity(nvParams, "UTF-8");
                    entityBase.setEntity(httpEntity);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            HttpAsyncTask httpTask = new HttpAsyncTask(op.serviceType);
            // Bewaar de originele entiteit voor foutopsporing
            httpTask.originalEntity = httpEntity;
            httpTask.execute(requestObj);
        }
    }

	/**
	 * Utility methode waarmee je de gebruiker kan inloggen op last.fm.
	 * 
	 * @param username De Last.fm gebruikersnaam
	 * @param password Het paswoord van de gebruiker
	 */
	public void login(String username, String password) {
		// authToken = md5(username + md5(password))
		// Response zou een session token moeten geven die we in een SharedPref kunnen bewaren...
		Map<String, String> requestParams = new HashMap<String, String>();
		String md5passwd = SystemUtils.cryptoHash(password, "MD5");
		String authToken = SystemUtils.cryptoHash(
		    String.format("%s%s", username, md5passwd), "MD5");
		// Maak ook van de username een optie
		SharedPreferences prefs = context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		prefs.edit().putString(LASTFM_USERNAME, username).commit();
		requestParams.put("username", username);
		requestParams.put("authToken", authToken);
		
		runOperation(OP_LOGIN, requestParams);
	}

	/**
	 * @param b Geeft true als u last.fm wilt gebruiken, false als dit niet zo is.
	 */
	public void setScrobbleEnabled(boolean b) {
		SharedPreferences prefs = context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		prefs.edit().putBoolean(KEY_LASTFM_ENABLED, b).apply();
	}
	
	/**
	 * Methode waarmee je na kan gaan of de gebruiker aangegeven heeft of hij wel of niet last.fm wilt gebruiken.
	 * Deze methode houdt ook rekening met het bestaan van een geldige sessie; als er geen sessie opgezet is geeft deze methode altijd
	 * de waarde false terug.
	 * @return Of er een sessie is (hasSession) en de gebruiker wilt scrobblen.
	 */
	public boolean scrobbleEnabled() {
		SharedPreferences prefs = context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		return this.hasSession() && prefs.getBoolean(KEY_LASTFM_ENABLED, false);
	}
	
	/**
	 * Scrobbelt de opgegeven array van songs.
	 * @param tracks De songs om te scrobblen; ongeldige songs worden overgeslagen.
	 */
	public void scrobble(ScrobbleSong[] tracks) {
		Map<String, String> requestParams = new HashMap<String, String>();
		/// Het maximum aantal tracks dat je kan scrobblen
		final int MAX_SCROBBLE_TRACKS = 50;
		int i = 0;
		for(ScrobbleSong song : tracks) {
			if(i >= MAX_SCROBBLE_TRACKS) break;
			if(song.isValid()) {
				requestParams.put(String.format("timestamp[%d]", i), String.valueOf(song.timestamp));
				if(! TextUtils.isEmpty(song.album))
					requestParams.put(String.format("album[%d]", i), song.album);
				requestParams.put(String.format("track[%d]", i), song.track); 
				requestParams.put(String.format("artist[%d]", i), song.artist);
				i++;
			} else {
				Log.d(LOG_TAG, "Tried to scrobble invalid song");
			}
		}
		
		runOperation(OP_SCROBBLE, requestParams);
	}
	
	/**
	 * Meldt dat dit een nummer is dat nu afgespeeld wordt door deze gebruiker.
	 * @param song De track die afgespeeld wordt.
	 */
	public void updateNowPlaying(ScrobbleSong song) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("track", song.track);
		requestParams.put("artist", song.artist);
		if(song.album != null)
			requestParams.put("album", song.album);
		if(song.duration > 0)
			requestParams.put("duration", String.valueOf(song.duration));
		
		runOperation(OP_UPDATE_NOW_PLAYING, requestParams);
	}

	/**
	 * Maakt een LastFM sessie uit het opgegeven token door het in de SharedPrefs te bewaren.
	 * @param sessionToken De sessietoken. Deze wordt niet gecontroleerd (die komt van de webservice zelf),
	 * maar dient normaliter gebruikt te worden bij het authenticeren bij de webservice.
	 */
	public void createSession(String sessionToken) {
		SharedPreferences prefs = context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		prefs.edit().putString(KEY_LASTFM_TOKEN, sessionToken).commit();
	}
	
	/**
	 * Geeft terug of dit object al een sessietoken heeft opgevraagd bij last.fm
	 * @return Of de klasse al dan niet al een actieve sessie heeft met de webservice.
	 */
	public boolean hasSession() {
		SharedPreferences prefs = this.context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		return prefs.getString(KEY_LASTFM_TOKEN, null) != null;
    }
	
	/**
	 * Methode waarmee de object's sessietoken opgevraagd kan worden.
	 * @return Of null als deze niet opgestart is, of de sessietoken.
	 */
	public String getSessionToken() {
		SharedPreferences prefs = this.context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		return prefs.getString(KEY_LASTFM_TOKEN, null);
	}

    /**
     * Methode waarmee de naam van de LFM gebruiker wordt opgevraagd.
     * @return Null of de naam als de gebruiker ingelogd is.
     */
    public String getUserName() {
        SharedPreferences prefs = this.context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
        return prefs.getString(LASTFM_USERNAME, null);
    }

	/**
	 * Overschrijft de sessietoken in de SharedPreferences met een ongeldige waarde.
	 * Enkel bedoeld om te testen.
	 */
	public void breakSession() {
		Log.e(LOG_TAG, "NEVER CALL THIS IN PRODUCTION");
		SharedPreferences prefs = this.context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		prefs.edit().putString(KEY_LASTFM_TOKEN, "foo").commit();
	}
	
	/**
	 * Verwijder alle last.fm credentials uit de SharedPreferences.
	 */
	public void destroySession() {		
		SharedPreferences prefs = this.context.getSharedPreferences(LASTFM_SHAREDPREFS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(KEY_LASTFM_TOKEN);
		editor.remove(LASTFM_USERNAME);
		editor.commit();
	}
	
	/**
	 * Methode die de api signature voor een bepaald request produceert.
	 * 
	 * De parameters worden alfabetisch op naam gesorteerd en zonder scheidingstekens
	 * als "naam" gevolgd door "waarde" aan elkaar gehangen. Daarna wordt het geheim
	 * toegevoegd en de MD5 hash van het geheel berekend.
	 * @param params De parameters van het request
	 * @return De api signature
	 */
	private String getSignature(Map<String, String> params) {
		
		StringBuilder requestString = new StringBuilder();
		// Append keys in alphabetical order		
		SortedSet<String> keys = new TreeSet<String>(params.keySet());
		for(String key : keys) {
			requestString.append(key).append(params.get(key));
		}
		requestString.append(this.secret);
		return SystemUtils.cryptoHash(requestString.toString(), "MD5");
	}
	
	/**
	 * Stelt een lambda voor die aangeroepen wordt wanneer de server klaar is met zijn taken.
	 * @param listener De lambda.
	 */
	public void setDoneListener(DoneListener listener) {
		this.doneListener = listener;
	}
	
	/**
	 * De lambda die aangeroepen wordt wanneer de server klaar is.
	 *
	 */
	public interface DoneListener {
		void done();
	}
	
	/**
	 * This method writes a DOM document to a stream in UTF-8.
	 * You can use a DOMImplementationLS (from getDOMImplementation(""))
	 * to create a LSSerializer (see createLSSerializer) and write via a method in that interface.
	 * Unfortunately these and other Load/Save interfaces are not always implemented.
	 * @param doc Document om af te printen
	 * @param out De output stream
	 * @throws IOException
	 * @throws TransformerException
	 */
	public static void printDocument(Document doc, OutputStream out) 
		throws IOException, TransformerException {

		TransformerFactory tf = TransformerFactory.newInstance();
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		transformer.transform(
			new DOMSource(doc), 
			new StreamResult(new OutputStreamWriter(out, "UTF-8")));
	}

    /// Een enum met de mogelijke types van http requests
    private static enum HttpRequestMethod {
        POST,
        GET,
        PUT,
        DELETE
    }

    /// inhoudt met welke operaties er zijn, en welke eigenschappen deze operaties hebben
    private static class RequestInfo {
        /// De requestoperatie op de webservice
        public String operation;
        /// Het HTTP request type dat deze operatie nodig heeft
        public HttpRequestMethod method;
        /// Of deze operatie alleen voor geauthenticeerde gebruikers is
        public boolean requiresLogin;
        /// Het soort operatie
        LastFMServiceType serviceType;
        public RequestInfo(LastFMServiceType serviceType) {
            switch(serviceType) {
                case Login:
                    operation = "auth.getMobileSession";
                    method = HttpRequestMethod.POST;
                    requiresLogin = false;
                    break;
                case Scrobble:
                    operation = "track.scrobble";
                    method = HttpRequestMethod.POST;
                    requiresLogin = true;
                    break;
                case UpdateNowPlaying:
                    operation = "track.updateNowPlaying";
                    method = HttpRequestMethod.POST;
                    requiresLogin = true;
                    break;
                default:
                    Log.e(LOG_TAG, String.format("Unknown serviceType: %s", serviceType.toString()));
                    break;
            }
            this.serviceType = serviceType;
        }
    }

    /// een enum met welk request de code uitvoert
    /// zodat we in de error handler weten welke operatie er
    /// bezig is
    public static enum LastFMServiceType {
        Login,
        Scrobble,
        UpdateNowPlaying
    }

    /// Taak die alle technische details van het complexe uitvoeren van een asynchroon HTTP request afvangt.
    private class HttpAsyncTask extends AsyncTask<HttpRequestBase, Void, Document> {

		private LastFMServiceType requestType;
        /// De verzonden HTTP entity, voor foutmeldingen
        public HttpEntity originalEntity;

		public HttpAsyncTask(LastFMServiceType requestType) {
			this.requestType = requestType;
		}
		@Override
		/**
		 * Voert het HTTP-request uit en parset het antwoord als XML.
		 */
		protected Document doInBackground(HttpRequestBase... request) {
			Document outDoc = null;
			HttpRequestBase req = request[0];
			// Maak een HTTP Response
			DefaultHttpClient httpClient = SystemUtils.getDefaultHttpClient();
			SystemUtils.setHttpTimeoutParams(httpClient);
			try {
				HttpResponse resp = httpClient.execute(req);
				StatusLine status = resp.getStatusLine();
				int statusCode = status.getStatusCode();
				// Hier kan je aan de hand van de statuscode bepalen of je al dan niet meer wilt doen.
				// 200 is OK
				if(statusCode != 200) {
					Log.e(LOG_TAG, String.format("last.fm operation failed (http code: %s, URL: %s, reqType: %s)",
						statusCode, request[0].getURI().toString(), requestType.toString()));
                    if(originalEntity != null) {
                        Header enc = originalEntity.getContentEncoding();
                        Header ent = originalEntity.getContentType();
                        Log.e(LOG_TAG, String.format("Entity type: %s, encoding: %s, length: %d", ent != null ? ent.getValue() : "null", enc != null ? enc.getValue() : "null", originalEntity.getContentLength()));
                    }
				}
			    HttpEntity entity = resp.getEntity();
			    if (entity != null) {
                    // Parse de inhoud van de request als XML
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    outDoc = db.parse(entity.getContent());
			    }

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			}
			return outDoc;
		}

		/**
		 * Methode waarin het resultaat van onze asynchrone taak verwerkt wordt.
		 * Hier lezen we de DOM representatie van het antwoord van de server uit
		 * en melden dit door aan de listener.
		 */
		@Override
		protected void onPostExecute(Document dom) {
			if(dom == null) {
				if(listener != null) {
					listener.onLastFMError(requestType, ERROR_RUNTIME_EXCEPTION, context.getString(R.string.service_runtime_exception));
				}
			} else {

				boolean errorDetected = false;
				// De root element van het antwoord
				Element rootElement = dom.getDocumentElement();
				NodeList errors = rootElement.getElementsByTagName("error");
				if(errors.getLength() > 0) {
					Element error = (Element) errors.item(0);
					errorDetected = true;
					int errorCode = Integer.parseInt(error.getAttribute("code"));
					String errorMsg = error.getFirstChild().getNodeValue();
					if(listener != null) {
						listener.onLastFMError(requestType, errorCode, errorMsg);
					}
					// Indien dit een error message met code 9 was,
					// dit betekent dat de sessiesleutel ongeldig is,
					// verwijderen wij alle userdata uit de pref store
					if(errorCode == ERROR_INVALID_SESSION_KEY) {
						LastFMServer.this.destroySession();
					}
				}
				if(! errorDetected) {
					switch(requestType) {
						case Login:
							/// here we just parse the session token and store it
							NodeList sessions = rootElement.getElementsByTagName("session");
							String tokenVal = null;
							// er zit maar zo 1 session in de sessions wrapper
							if(sessions.getLength() == 1) {
								Node sessionStructure = sessions.item(0);
								NodeList session = sessionStructure.getChildNodes();
								// itereer door alle child nodes van session
								for(int i = 0; i < session.getLength(); i++) {
									Node currentNode = session.item(i);
									if(currentNode.getNodeName().equals("key")) {
										// Op de key node zit 1 textNode met de token in
										tokenVal = currentNode.getFirstChild().getNodeValue();
									}
								}
							}
							LastFMServer.this.createSession(tokenVal);
							if(listener != null) {
								listener.onLastFMLogin();
							}
							// loopt door: ook na een login wordt succes gemeld
						case Scrobble:
							Log.d(LOG_TAG, "Scrobbling done");
							if(listener != null) {
								listener.onLastFMSuccess();
							}
							break;
						default:
							break;
					}
				}
			}
			if(LastFMServer.this.doneListener != null) {
				LastFMServer.this.doneListener.done();
			}
		}
	}
}
