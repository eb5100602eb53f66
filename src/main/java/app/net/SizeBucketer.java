/*
 * Maps a size in bytes to a count from 1 to 5 by fixed thresholds, ignoring the other arguments;
 * for example, 3 MiB (3,145,728 bytes) is below 5 MiB, giving 2.
 */
package app.net;

import http.ConnectionHelper;

public class SizeBucketer implements ConnectionHelper.CountStrategy {
	@Override
	public int determineCount(int appVersion, String key1, String key2, long size) {
		if(size < 1*1024*1024) {
			return 1;
		} else if(size < 5*1024*1024) {
			return 2;
		} else if(size < 50*1024*1024) {
			return 3;
		} else if(size < 100*1024*1024) {
			return 4;
		} else {
			return 5;
		}
	}
}
