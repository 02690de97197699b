package com.melralix.server.find;

import com.melralix.server.MozillaBrowserCanvas;

class SearchTask
implements Runnable {
    private final String searchTerm;
    private final int colorValue;
    private final int flagBits;
    private final FindBundle findBundle;
    private final FindService service;

    SearchTask(FindService findService, String searchTerm, int colorValue, int flagBits, FindBundle findBundle) {
        this.service = findService;
        this.searchTerm = searchTerm;
        this.colorValue = colorValue;
        this.flagBits = flagBits;
        this.findBundle = findBundle;
    }

    @Override
    public void run() {
        int flag = FindService.guardFlag;
        FindService.nativeMethodsOf(this.service).findAndSurround(FindService.browserOf(this.service).getPointer(), this.searchTerm, this.colorValue, this.flagBits, this.findBundle, FindService.TIMESLICE_MILLISECONDS);
        if (MozillaBrowserCanvas.dialogOpenCount != 0){
        		FindService.guardFlag = ++flag;
        }
    }
}
