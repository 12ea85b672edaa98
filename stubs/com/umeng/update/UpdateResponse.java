// Stand-in for Umeng's update SDK's UpdateResponse, which no registry serves: the details of a
// new version, handed to UmengUpdateListener.
package com.umeng.update;

public class UpdateResponse {
}
