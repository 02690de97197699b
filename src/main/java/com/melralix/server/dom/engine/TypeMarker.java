package com.melralix.server.dom.engine;

class TypeMarker {
}
