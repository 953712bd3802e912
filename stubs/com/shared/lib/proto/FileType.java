// Stand-in for the shared library's protobuf enum FileType (not available here): the kind of
// file asked of the file server.
package com.shared.lib.proto;

public enum FileType {
    FT_IMG(1);

    private final int value;

    FileType(int value) {
        this.value = value;
    }

    public int getNumber() {
        return value;
    }
}
