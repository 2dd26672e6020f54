// Stand-in for Adobe AIR's runtime class: AIR (the host that loads this extension) can't be had here.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
