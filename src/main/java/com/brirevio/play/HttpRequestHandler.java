/*
 * Serves one local HTTP connection from a media player. A background thread copies the remote
 * station stream into a CircularByteBuffer, while the request thread answers GET /AudioStream with
 * audio headers and pumps bytes from that buffer to the socket. The two threads share the buffer
 * and the volatile isKilled flag, and whichever sets the flag ends the pump. In non-interactive
 * mode the stream is cut into chunks: short ones are text metadata that drive now-playing
 * broadcasts, and longer ones are audio.
 */
package com.brirevio.play;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirevio.Log;
import com.brirevio.util.CircularByteBuffer;
import com.brirevio.util.StringUtil;
import com.brirevio.vo.SongInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * HttpRequestHandler
 * 
 */
public class HttpRequestHandler implements Runnable {

	private PlayStationMusic		playStationMusic;
	
	// Application log tag
    private static final String TAG = "com.brirevio.play.HttpRequestHandler";
    
	/**
	 * Hand-off between threads: DownloaDataThread writes into its output stream and the pump loops
	 * read from its input stream.
	 */
	private CircularByteBuffer		downloadBuf;
	// 电台播放的地址
	private String					streamURL;
	//换行符
	static final String				CRLF				= "\r\n";
	/**
	 * Volatile because the download thread sets it at end of stream or on error, while the request
	 * thread checks it on every pass.
	 */
	private volatile boolean					isKilled			= false;
	//当前电台播放状态
	private volatile boolean					isPlaying			= true;
	
	private BufferedReader			br;
	private OutputStream			output;
	private Socket					socket;
	//是否为可拖动进度
	private boolean					isIntractive;
	// http play param
	private PlayPramGetter			playPramGetter;
	/**
	 * Milliseconds slept per loop pass: 10 while playing, 50 while paused.
	 */
	private int						gaptime				= 10;
	
	/**
	 * Starvation counter: passes without enough data raise it, and in non-interactive mode passes
	 * with data lower it, so a long good run delays the buffering notice.
	 */
	private int						bufferTimes			= 0;
	
	private NowPlayingActivity		nowPlayingActivity;
	
	private boolean					isBuffering			= false;
	/**
	 * Static, so the not-playing notice in DownloaDataThread is raised only once across all
	 * handlers while it stays true.
	 */
	public static boolean					isShowException		= false;
	
	private DownloaDataThread downloaDataThread;
	
	
	/**
	 * True after a song chunk and false once an ad was announced, so a run of ad chunks triggers
	 * only one broadcast.
	 */
	private	boolean  beforeSongIsMUS;
	private	SongInfo  beforSongInfo;
	
	public HttpRequestHandler( Socket socket , PlayStationMusic playStationMusic ) throws Exception {
		this.playStationMusic = playStationMusic;
		this.downloadBuf = new CircularByteBuffer( );
		this.playPramGetter = playStationMusic.getPlayPramGetter( );
		// Without play parameters nothing else is set, streamURL stays null and run returns at
		// once.
		if ( this.playPramGetter != null ) {
			isIntractive = this.playPramGetter.isInteractive( );
			streamURL = this.playPramGetter.getPlayMediaUrl( );
			Log.i(TAG, "streamURL:"+streamURL);
			this.socket = socket;
			this.output = socket.getOutputStream( );
			this.br = new BufferedReader( new InputStreamReader( socket.getInputStream( ) ) );
			this.playStationMusic.setHttpRequestHandler( this );
		}
	}

	/**
	 * 退出服务
	 */
	public void exit( ) {
		// Set first so both loops stop at their next check even if a close below fails; each close
		// has its own try, so one failure does not skip the rest.
		isKilled = true;
		if ( downloadBuf != null && downloadBuf.getOutputStream( ) != null ) {
			try {
				downloadBuf.getOutputStream( ).close( );
			} catch ( IOException e ) {
				e.printStackTrace( );
			}
		}
		if ( downloadBuf != null && downloadBuf.getInputStream( ) != null ) {
			try {
				downloadBuf.getInputStream( ).close( );
			} catch ( IOException e ) {
				e.printStackTrace( );
			}
		}
		
		if(downloaDataThread != null){
			downloaDataThread.abort();
		}
		
		if ( output != null ) {
			try {
				output.close( );
			} catch ( IOException e ) {
				e.printStackTrace( );
			}
		}
		if ( br != null ) {
			try {
				br.close( );
			} catch ( IOException e ) {
				e.printStackTrace( );
			}
		}
		if ( socket != null && socket.isClosed( ) == false ) {
			try {
				socket.close( );
			} catch ( IOException e ) {
				e.printStackTrace( );
			}
		}
	}

	/**
	 * 启动下载线程并处理播放器的请求
	 */
	public void run( ) {
		try {
			if ( streamURL != null ) {
				DownloaDataThread downloadUrl = new DownloaDataThread( streamURL );
				downloaDataThread = downloadUrl;
				// The download starts before the request is read, so the buffer fills while
				// headers are exchanged.
				downloadUrl.start( );
				//处理电台的请求
				processRequest( );
			}
		} catch ( Exception e ) {
			e.printStackTrace( );
			// Any failure, including I/O errors thrown from the pump loops, ends in a full
			// shutdown.
			this.exit( );
		}
	}

	private void processRequest( ) throws Exception {
		String filename;
		String contentLine;
		String contentLengthLine;
		String statusLine;
		String entityBody;
		filename = this.getFileName( this.br );
		// Only GET /AudioStream gets audio; any other path, or no GET line, gets a fixed 404 page.
		if ( filename != null && filename.equals( "/AudioStream" ) ) {
			contentLine = "Content-type:audio/mpeg" + HttpRequestHandler.CRLF;
			// The Content-Length is a fixed value, not derived from the stream.
			contentLengthLine = "Content-Length:1113578000" + HttpRequestHandler.CRLF;
			statusLine = "HTTP/1.0 200 OK" + HttpRequestHandler.CRLF;
			//将响应码和头信息写入到播放器端
			output.write( statusLine.getBytes( ) );
			output.write( contentLine.getBytes( ) );
			output.write( contentLengthLine.getBytes( ) );
			output.write( HttpRequestHandler.CRLF.getBytes( ) );
			output.flush( );
			
			InputStream inputStream = downloadBuf.getInputStream( );
			if ( isIntractive ) {
				processIntractive( inputStream );
			} else {
				processNoIntractive( inputStream );
			}
		} else {
			contentLine = "Content-type:text/html" + HttpRequestHandler.CRLF;
			entityBody = "<HTML><HEAD><TITLE>404 Not Found</TITLE></HEAD><BODY>" + "404 Not Found" + "<br>usage:http://yourHostName:port/fileName.html</BODY></HTML>";
			contentLengthLine = "Content-Length:" + entityBody.getBytes( ).length + HttpRequestHandler.CRLF;
			statusLine = "HTTP/1.0 404 Not Found" + HttpRequestHandler.CRLF;
			output.write( statusLine.getBytes( ) );
			output.write( contentLine.getBytes( ) );
			output.write( contentLengthLine.getBytes( ) );
			output.write( HttpRequestHandler.CRLF.getBytes( ) );
			output.write( entityBody.getBytes( ) );
		}
		//关闭连接
		try {
			// Reached once a pump loop returns, after exit or end of stream; errors on close are
			// ignored.
			output.close( );
			br.close( );
			socket.close( );
		} catch ( Exception _ex ) {
		}
	}

	/**
	 * Length of the next chunk read in non-interactive mode; it starts at 17 and is replaced after
	 * every read by getNextLen.
	 */
	private int	flvHeadTagSize	= 17;

	/**
	 * 处理不可拖动请求
	 * 
	 * @param inputStream
	 * @throws IOException
	 */
	private void processNoIntractive( InputStream inputStream ) throws IOException {
		nowPlayingActivity = playStationMusic.getView( );
		//数据缓冲
		byte[] buf = new byte[2048];
		//暂停时写入的数据
		final byte[] pasuBuf = new byte[2];
		//This is only for FLV
		while ( !isKilled ) {
			if ( isPlaying ) {
				//读取带缓冲区的流
				if ( inputStream.available( ) > flvHeadTagSize ) {
					//减少缓冲次数
					if(bufferTimes > -3000){
						// Each pass with data lowers the counter by 15, stopping at -3000; from
						// that floor it takes 3601 starved passes, at least 36 s of 10 ms sleeps,
						// to show buffering.
						bufferTimes=bufferTimes - 15;
					}
					// The indicator is hidden only once the player reports prepared, so it can
					// stay up while data already flows.
					if(isBuffering && playStationMusic.isPrepared()){
						isBuffering = false;
						playStationMusic.bufferingDisAppear( );
					}
					
					// The chunk buffer grows to fit a long chunk and is not shrunk afterwards.
					if ( flvHeadTagSize > buf.length ) {
						buf = new byte[flvHeadTagSize];
					}
					int numread = inputStream.read( buf , 0 , flvHeadTagSize );
					
					// The next length comes from the last two bytes of the chunk just read.
					flvHeadTagSize = getNextLen( buf , flvHeadTagSize );
					//小于1200 读取电台歌曲信息, 将调整歌曲信息放入线程中去请求.
					if ( numread > 0 ) {
						// Chunks under 1200 bytes are read as UTF-8 metadata and never reach the
						// player: a NowPlaying marker updates the song, an Ads marker switches to
						// ad state, and anything else is dropped.
						if ( numread < 1200 ) {
							try {
								// Parse errors, such as a missing key in getSongInfo, are
								// swallowed and the chunk is skipped.
								String songInfoStr = new String( buf , 0 , numread , "utf-8" );
								//判断是歌曲信息还是广告信息
								if ( songInfoStr.indexOf( "NowPlaying" ) > -1 ) {//纯收听电台
									this.disposeSong( songInfoStr );
								} else if (songInfoStr.indexOf( "Ads" ) > -1) {//播放广告
									this.disposeAd( );
								}
							} catch ( Exception e ) {
							}
						} else {//大于则写入音频数据
							output.write( buf , 0 , numread );
						}
					} else {
						// A read of 0 or -1 ends the loop and lets processRequest close the
						// connection.
						return;
					}
					 
				} else {
					//缓冲次数未超过1000次时计数
					if ( !isBuffering && bufferTimes < 1000 ) {
						// While the stream is starved and no notice is showing, each pass counts
						// up; past 600 the owner shows buffering and the count restarts at 0.
						bufferTimes++;
						//缓冲超过600次 则提示缓冲
						if ( bufferTimes > 600 ) {
							Log.i( TAG , "bufferingAppear" + bufferTimes + "--------" + isBuffering + "===isPlaying==" + isPlaying );
							if ( !isBuffering ) {
								playStationMusic.bufferingAppear( );
								bufferTimes = 0;
								isBuffering = true;
							}
						}
					}
				}
				//休眠gaptime毫秒
				this.sleep( gaptime );
			} else {
				// While paused, two zero bytes are written every pass, that is every 50 ms, and
				// the buffer is not read.
				output.write( pasuBuf , 0 , 2 );
				this.sleep( gaptime );
			}
		}
	}

	/**
	 * 处理可拖动请求
	 * 
	 * @param inputStream
	 * @throws IOException
	 */
	private void processIntractive( InputStream inputStream ) throws IOException {
		nowPlayingActivity = playStationMusic.getView( );
		byte[] buf = new byte[2048];
		while ( !isKilled ) {
			if ( isPlaying ) {
				if ( inputStream.available( ) > flvHeadTagSize ) {
					// Interactive mode resets the counter on any data, shows buffering after 800
					// starved passes and skips the prepared check.
					bufferTimes = 0;
					if ( isBuffering ) {
						isBuffering = false;
						playStationMusic.bufferingDisAppear( );
					}
					int numread = inputStream.read( buf );
					output.write( buf , 0 , numread );
				} else {
					bufferTimes++;
					Log.i( TAG , "bufferTimes" + bufferTimes );
					if ( bufferTimes > 800 && !isBuffering ) {
						playStationMusic.bufferingAppear( );
						Log.i( TAG , "bufferingAppear" + bufferTimes );
						bufferTimes = 0;
						isBuffering = true;
					}
				}
				this.sleep( gaptime );
			} else {
				this.sleep( gaptime );
			}
		}
	}

	/**
	 * 线程休眠
	 * 
	 * @param gaptime
	 */
	private void sleep( long gaptime ) {
		try {
			Thread.sleep( gaptime );
		} catch ( InterruptedException e ) {
			e.printStackTrace( );
		}
	}

	/**
	 * FLV取下一个的长度
	 * 
	 * @param buf
	 * @param oldLen
	 * @return
	 */
	private int getNextLen( byte[] buf , int oldLen ) {
		// Reads the chunk's last two bytes as a big-endian unsigned 16-bit number and adds 15:
		// bytes 0x01 0x2C give 300 + 15 = 315, and the largest possible result is 65550.
		int ans = 0;
		byte a = buf[oldLen - 1];
		byte b = buf[oldLen - 2];
		ans += ( ( a & 0xff ) ) << 0;
		ans += ( ( b & 0xff ) ) << 8;
		return ans + 15;
	}

	private void disposeSong(String songInfoStr) {
		SongInfo songInfo = this.getSongInfo(songInfoStr);
		//歌曲标记
		this.beforeSongIsMUS=true;
		// A repeat of the previous song sends nothing.
		if(this.beforSongInfo !=null && this.beforSongInfo.equals(songInfo)){ //判断是否相同
			this.beforSongInfo = songInfo;
		}else{
			// Compares with the last entry of the sequence held by NowPlayingActivity's static
			// getter, so a song already shown, or one whose isNull is true, is not broadcast.
			SongInfo  lastSongInfo =	NowPlayingActivity.playPramGetter.getSongInfoSequence().getLastItem();
			
			//判断当前播放的电台歌曲信息是否和显示的信息相同,相同的话不发送广播.
			if(!songInfo.equals(lastSongInfo) && !songInfo.isNull()){
				FlvChangSongInfoThread minThread = new FlvChangSongInfoThread( nowPlayingActivity,songInfo);
				minThread.start();
				this.beforSongInfo = songInfo;
			}else if(lastSongInfo != null){
				this.beforSongInfo=lastSongInfo;
			}
		}
	
	}
	
	private void disposeAd() {
		// Ad state is marked at once, but only the first ad chunk after a song starts a broadcast.
		NowPlayingActivity.playPramGetter.setIsSong(false);
		if(this.beforeSongIsMUS ){
			FlvChangSongInfoThread adThread = new FlvChangSongInfoThread( nowPlayingActivity,null);
			adThread.start();
			this.beforeSongIsMUS=false;
		}
			
	}

	/**
	 * 处理获取的歌曲信息
	 * 
	 * @param songInfoStr
	 * @return
	 */
	public SongInfo getSongInfo( String songInfoStr ) {
		SongInfo songInfo = new SongInfo( );
		String albumKey = "Album";
		String artistKey = "Artist";
		String buyKey = "BreakAdId";
		String imageUrlKey = "IMGURL";
		String lableKey = "Label";
		String titleKey = "Title";
		String typeKey = "Type";
		// Each value starts three characters after its key and ends at the next matching key, then
		// is trimmed: "Album = X Artist" gives start 0+5+3 = 8 and end 10, so the value is "X". A
		// missing key gives index -1 and a substring exception.
		String albumInfo = songInfoStr.substring( songInfoStr.indexOf( albumKey ) + 3 + albumKey.length( ) , songInfoStr.indexOf( artistKey , songInfoStr.indexOf( albumKey ) ) ).trim( );
		String ar = songInfoStr.substring( songInfoStr.indexOf( artistKey ) + artistKey.length( ) + 3 , songInfoStr.indexOf( buyKey , songInfoStr.indexOf( artistKey ) ) ).trim( );
		String ur = songInfoStr.substring( songInfoStr.indexOf( imageUrlKey ) + imageUrlKey.length( ) + 3 , songInfoStr.indexOf( lableKey , songInfoStr.indexOf( imageUrlKey ) ) ).trim( );
		String st = songInfoStr.substring( songInfoStr.indexOf( titleKey ) + 3 + titleKey.length( ) , songInfoStr.indexOf( typeKey , songInfoStr.indexOf( titleKey ) ) ).trim( );
		songInfo.setAlbumInfo( StringUtil.subStr( albumInfo , '[' ) );
		songInfo.setArtistName( ar );
		songInfo.setPictureURL( ur );
		songInfo.setSongTitle( st );
		
		//歌曲标记
		songInfo.setIsSong(true);
		
		Log.i( TAG , "getSongInfo377:"+songInfo.getAlbumInfo()+":"+songInfo.getSongTitle());
		
		return songInfo;
	}

	/**
	 * 分析http请求,返回http请求的文件名
	 * <P>
	 * GET /UseFont.rar http/1.0 也可能GET /etc/passwd http/1.0这种情况
	 * 
	 * @param br
	 *            浏览器端连接
	 * 
	 * @return 返回文件名
	 */
	private String getFileName( BufferedReader br ) {
		String fileName = null;
		StringTokenizer s;
		String headerLine;
		try {
			do {
				// Reads header lines until one starts with GET and returns the token after it; a
				// blank line before any GET makes it return null.
				headerLine = br.readLine( );
				if ( headerLine.equals( HttpRequestHandler.CRLF ) || headerLine.equals( "" ) )
					return fileName;
				s = new StringTokenizer( headerLine );
			} while ( !s.nextToken( ).equals( "GET" ) );
			fileName = s.nextToken( );
		} catch ( IOException e ) {
			e.printStackTrace( );
		}
		return fileName;
	}

	public Intent intent( String inAction ) {
		return new Intent( "com.yahoomusic.play.player" ).putExtra( "action" , inAction );
	}

	/**
	 * 主动暂停
	 */
	public void pause() {
		isPlaying = false;
		gaptime = 50;
	}

	/**
	 * 主动开始
	 */
	public synchronized void play() {
		isPlaying = true;
		gaptime = 10;
	}

	public void setBuffering( boolean isBuffering ) {
		this.isBuffering = isBuffering;
	}

	public void setNowPlayingActivity( NowPlayingActivity nowPlayingActivity ) {
		this.nowPlayingActivity = nowPlayingActivity;
	}


	/**
	 * 播放flv触发的更新线程
	 * @ClassName: FlvChangSongInfoThread 
	 *
	 */
	private class FlvChangSongInfoThread extends Thread{
		
		private NowPlayingActivity nowplayingAcitvity;
		
		private SongInfo songInfo;
		
		
		
		public FlvChangSongInfoThread( NowPlayingActivity nowplayingAcitvity, SongInfo songInfo) {
			super( );
			this.nowplayingAcitvity = nowplayingAcitvity;
			this.songInfo = songInfo;
		}

		@Override
		public void run() {
			try {
				if(this.songInfo !=null){
					// Uses this handler's playPramGetter, not the static one on NowPlayingActivity
					// that disposeSong and disposeAd read.
					playPramGetter.setIsSong(true);
					playPramGetter.setSongInfo(songInfo);
					songInfo.setIsSong(true);
					
					LocalBroadcastManager.getInstance( playStationMusic ).sendBroadcast( intent( "changeSongInfo" ).putExtra( "songInfo" , playPramGetter.getSongInfo( ) ) );
					Log.d(TAG, "send message song title:"+playPramGetter.getSongInfo().getSongTitle());
				}else{
					// For an ad the flag is cleared, and the stored song info, whatever it
					// currently is, is broadcast again.
					playPramGetter.setIsSong(false);//标记代表当前信息是什么类型
					LocalBroadcastManager.getInstance( playStationMusic ).sendBroadcast( intent( "changeSongInfo" ).putExtra( "songInfo" , playPramGetter.getSongInfo( ) ) );
					Log.d(TAG, "send message song title:"+playPramGetter.getSongInfo().getSongTitle());
				}
				
			} catch ( Exception e ) {
				Log.e(TAG, "FlvChangSongInfoThread"+e.getMessage());
			}
			
		}
	}

	/**
	 * 下载数据
	 * 
	 */
	private class DownloaDataThread extends Thread {

		private String streamURL;
		private OutputStream out;
		private HttpURLConnection cn;
		protected boolean isKillDownload;

		public DownloaDataThread(String streamURL) {
			// 远程流地址
			this.streamURL = streamURL;
			// 声明输出流
			this.out = downloadBuf.getOutputStream();
		}

		private void download() {
			try {

				cn = (HttpURLConnection) new URL(streamURL).openConnection();
				Log.i(TAG, "http length:=" + cn.getContentLength());
				// Kept in a field so abort, called from another thread, can close it.
				this.inputStream = cn.getInputStream();
				byte[] buf = new byte[512];
				do {
					// The stop flag is checked only between reads of up to 512 bytes.
					if(isKillDownload)
						break;
					int n = inputStream.read(buf);
					// End of the remote stream also stops the pump loop and closes the buffer's
					// writing side.
					if (n == -1) {
						isKilled = true;
						out.close();
						break;
					}
					out.write(buf, 0, n);
				} while (true);
				Log.i(TAG, "DownloaDataThread is killed----");
			} catch (FileNotFoundException e) {
				// HttpURLConnection raises FileNotFoundException for a missing resource such as a
				// 404; the owner is told and playback exits only when a view is set and the static
				// flag was still false.
				Log.i(TAG, e.getMessage(), e);
				Log.i(TAG, "11111111111:"+isShowException+"---------"+nowPlayingActivity);
				if(!isShowException && nowPlayingActivity != null){
					isShowException = true;
					playStationMusic.notPlayingExit();
					Log.i(TAG, "2222222222222222222");
					nowPlayingActivity.stationNotPlayHandler.sendEmptyMessage(0);
					playStationMusic.exitPlaying();
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				// Other failures stop the pump loop, and the finally block then releases the
				// connection.
				isKilled = true;
			} finally {
				this.abort();
			}
		}

		@Override
		public void run() {
			this.download();
		}

		protected InputStream inputStream; // 远程数据流

		public void abort() {
			// cn is set to null after disconnecting, so a second abort skips the disconnect.
			isKillDownload = true;
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			 if (cn != null) {  
				 cn.disconnect();
		          cn = null;
		      }
		}
	}

}
