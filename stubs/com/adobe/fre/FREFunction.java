// Stand-in for Adobe AIR's runtime class: AIR (the host that loads this extension) can't be had here.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
