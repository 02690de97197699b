package com.melralix.server.applet2.js.reflection;

interface Matcher
{
    MatchScore score(Object candidate);
    
    String noMatchMessage();
    
    String ambiguousMessage();
}
