package com.melralix.server.find;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.swing.FindFlag;
import com.melralix.swing.IFindService;

import java.awt.Color;

public class FindService
implements IFindService {
    static final int TIMESLICE_MILLISECONDS = 100;
    private final BrowserHandle browser;
    private final ColorConverter colorConverter;
    private final HeartbeatService heartbeatService;
    private final FindFlagMapper findFlagMapper;
    private final NextMatchFlagMapper nextMatchFlagMapper;
    private final NativeMethods nativeMethods;
    public static int guardFlag;
    
    public FindService(BrowserHandle browser) {
        this(browser, new ColorConverter(), new HeartbeatService(), FindFlagMapper.getInstance(), NextMatchFlagMapper.getInstance(), new NativeMethodsImpl());
    }

    FindService(BrowserHandle browser, ColorConverter colorConverter, HeartbeatService heartbeatService, FindFlagMapper findFlagMapper, NextMatchFlagMapper nextMatchFlagMapper, NativeMethods nativeMethods) {
    	int flag = guardFlag;
        this.browser = browser;
        this.colorConverter = colorConverter;
        this.heartbeatService = heartbeatService;
        this.findFlagMapper = findFlagMapper;
        this.nextMatchFlagMapper = nextMatchFlagMapper;
        this.nativeMethods = nativeMethods;
        if (flag != 0){
        		MozillaBrowserCanvas.dialogOpenCount += 1;
        }
    }

    @Override
    public void findAndHighlight(String searchText, Color color) {
        this.findAndHighlight(searchText, color, null);
    }

    @Override
    public void findAndHighlight(String searchText, Color color, FindFlag[] flags) {
        String query = this.normalizeSearchTerm(searchText);
        if (query.length() > 0) {
            this.doFindAndSurround(query, this.colorConverter.toNativeColor(color), this.findFlagMapper.toNativeFlags(flags), this.makeFindBundle());
        }
    }

    private String normalizeSearchTerm(String input) {
        return input.replaceAll(decodeString("-.\023"), " ").trim();
    }

    private FindBundle makeFindBundle() {
        return new FindBundle(this.heartbeatService.newController());
    }

    private void doFindAndSurround(String query, int color, int flags, FindBundle bundle) {
        SearchTask task = new SearchTask(this, query, color, flags, bundle);
        this.nativeMethods.invoke(task);
    }

    @Override
    public void cancelAllSearches() {
        this.heartbeatService.cancelAll();
    }

    @Override
    public void clearAllMatches() {
        ClearMatchesTask task = new ClearMatchesTask(this);
        this.nativeMethods.invoke(task);
    }

    @Override
    public void nextMatch() {
        this.doNextMatch(null);
    }

    @Override
    public void previousMatch() {
        this.doNextMatch(new MatchDirection[]{MatchDirection.PREVIOUS});
    }

    private void doNextMatch(MatchDirection[] directions) {
        int flags = this.nextMatchFlagMapper.toNativeFlags(directions);
        NextMatchTask task = new NextMatchTask(this, flags);
        this.nativeMethods.invoke(task);
    }

    // Accessors for the task classes of this package
    static BrowserHandle browserOf(FindService service) {
        return service.browser;
    }

    static NativeMethods nativeMethodsOf(FindService service) {
        return service.nativeMethods;
    }

    private static String decodeString(String input) {
        char[] key = input.toCharArray();
        int n = key.length;
        
        for (int i = 0; i < n; i++) {
        		
        	int temp;
                switch (i % 5) {
                    case 0: temp = 'q'; break;
                    case 1: temp = ']'; break;
                    case 2: temp = '8'; break;
                    case 3: temp = 'y'; break;
                    default: temp = 0x49;
                }
                
                key[i] = (char) (key[i] ^ temp);
        }
        return new String(key);
    }

}
