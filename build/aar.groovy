// Runs in generate-sources (gmavenplus execute; that goal resolves test-scope dependencies first).
// 0. Links every source of src/main/java that out-of-build.txt does not name into target/src-in (the
//    source directory of both compilers) and adds stubs/ as a source root.
// 1. Each resolved AAR (any scope, transitive) -> its classes.jar replaces the .aar as the artifact's
//    file, and its handler says "on the class path": kotlinc, javac and surefire then see it like a jar.
// 2. aapt (v1) compiles src/main/res + the res/ of every compile/runtime AAR into one resource APK,
//    with ids pinned by the R.java files the project ships (generated public.xml), and writes
//    R.java for every AAR package (androidx.appcompat.R, ...) that the project does not ship itself.
// 3. Writes com/android/tools/test_config.properties so Robolectric loads that APK and the manifest.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def props = project.properties
def aarDir = new File(target, 'aar')
def aaptDir = new File(target, 'aapt')
def genDir = new File(target, 'generated-sources/aapt')
def srcMain = new File(base, 'src/main/java')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appPackage = props['android.package']

// ---- 0. sources in the build ----
def srcIn = new File(project.build.sourceDirectory)
def outList = new File(props['out.list'])
def leftOut = outList.exists() ? outList.readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set : [] as Set
srcIn.deleteDir()
int linked = 0
srcMain.eachFileRecurse { f ->
    if (!f.isFile()) return
    def rel = base.toPath().relativize(f.toPath()).toString()
    if (rel in leftOut) return
    def d = new File(srcIn, srcMain.toPath().relativize(f.toPath()).toString())
    d.parentFile.mkdirs()
    java.nio.file.Files.createLink(d.toPath(), f.toPath())
    linked++
}
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)
log.info("sources: ${linked} files in the build, ${leftOut.size()} left out (${outList.name})")

def onClasspath = new DefaultArtifactHandler('aar')
onClasspath.extension = 'jar'
onClasspath.language = 'java'
onClasspath.addedToClasspath = true

// ---- known android: attributes of the framework aapt compiles against ----
def knownAndroidAttrs = new HashSet<String>()
def knownAndroidRes = new HashSet<String>()   // "color/white", ...
def dump = [props['aapt.exe'], 'dump', 'resources', props['aapt.framework']].execute()
dump.inputStream.eachLine { l ->
    def m = l =~ /spec resource 0x01\w+ android:(\w+)\/([\w.]+):/
    if (m.find()) { knownAndroidRes << "${m.group(1)}/${m.group(2)}".toString(); if (m.group(1) == 'attr') knownAndroidAttrs << m.group(2) }
}
dump.waitFor()
if (knownAndroidAttrs.size() < 1000) throw new IllegalStateException("aapt dump of framework failed")

def droppedStyleableAttrs = [] as Set   // "Styleable attrName"
// Drop android:X attributes / <item name="android:X"> that API 29's framework does not know
// (e.g. android:lStar from androidx.core >= 1.6). Only AAR copies are touched, never src/main/res.
def stripUnknown = { String xml, String path ->
    int removed = 0
    // references to framework resources newer than API 29 (e.g. @android:color/system_neutral1_600 in color-v31)
    def unknownRef = { String t -> (t =~ /@android:(\w+)\/(\w+)/).find { all, ty, n -> !knownAndroidRes.contains("${ty}/${n}".toString()) } }
    if (path.startsWith('res/values')) {
        xml = xml.replaceAll(/(?s)<(item|color|drawable|dimen|string|integer|bool)\b[^>]*>([^<]*)<\/\1>/) { all, tag, body ->
            if (unknownRef(body)) { removed++; return '' }; all
        }
    } else if (unknownRef(xml)) {
        return [null, 1]   // whole file (e.g. res/color-v31/*.xml) dropped
    }
    xml = xml.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*?(?:\/>|>.*?<\/item>)/) { all, name ->
        if (knownAndroidAttrs.contains(name)) return all
        removed++; return ''
    }
    xml = xml.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { all, name ->
        if (knownAndroidAttrs.contains(name)) return all
        removed++; return ''
    }
    // aapt2 takes <dimen name="x">30%</dimen> (material); aapt v1 wants the fraction format spelled out
    xml = xml.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*([-\d.]+%p?)\s*<\/dimen>/) { all, n, v ->
        removed++; "<item name=\"${n}\" type=\"dimen\" format=\"fraction\">${v}</item>" }
    // aapt2 shorthand that aapt v1 rejects: <id name="x"/>  ->  <item type="id" name="x"/>
    xml = xml.replaceAll(/<id\s+name=/) { removed++; '<item type="id" name=' }
    // aapt2 tolerates an attr listed twice in one declare-styleable (constraintlayout 2.2); aapt v1 does not
    // and an android: attr unknown to API 29 inside a declare-styleable is dropped here and put back
    // into the generated R.styleable arrays after aapt (see patchStyleables), with the id from android-all
    xml = xml.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)".*?<\/declare-styleable>/) { List g ->
        String block = g[0], styleable = g[1]
        def seen = new HashSet<String>()
        block.replaceAll(/\s*<attr\s+name="([^"]+)"\s*\/>/) { all, n ->
            if (n.startsWith('android:') && !knownAndroidAttrs.contains(n.substring(8))) {
                removed++; droppedStyleableAttrs << "${styleable} ${n.substring(8)}"; return ''
            }
            if (seen.add(n)) return all; removed++; return ''
        }
    }
    // <attr format=".." name="android:X"/> re-declares a framework attr's format: aapt v1 says "already defined"
    xml = xml.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:\w+)"/) { all, n -> removed++; "<attr name=\"${n}\"" }
    xml = xml.replaceAll(/<attr\s+name="(android:\w+)"\s+format="[^"]*"/) { all, n -> removed++; "<attr name=\"${n}\"" }
    [xml, removed]
}

// Stand-in for leanback 1.1's grid API, which no served artifact has (only leanback 1.0.0 is served):
// the screens call VerticalGridView.setSmoothScrollByBehavior(BaseGridView.SmoothScrollByBehavior) and
// HorizontalGridView.addOnLayoutCompletedListener(BaseGridView.OnLayoutCompletedListener). This adds both
// interfaces to 1.0.0's BaseGridView, with
// - setSmoothScrollByBehavior/getSmoothScrollByBehavior, and a smoothScrollBy(dx, dy) that scrolls with the behaviour's
//   interpolator and duration (RecyclerView.smoothScrollBy(dx, dy, interpolator, duration)) when one is set;
// - add/removeOnLayoutCompletedListener, handed to stubs/androidx/leanback/widget/LayoutCompletedListeners, which
//   hangs on GridLayoutManager's own layout-complete hook.
def addMembers(cw, String grid, String behaviour, String interp) {
    def asm = groovyjarjarasm.asm.Opcodes
    cw.visitInnerClass(behaviour, grid, 'SmoothScrollByBehavior', asm.ACC_PUBLIC | asm.ACC_STATIC | asm.ACC_ABSTRACT | asm.ACC_INTERFACE)
    cw.visitField(asm.ACC_PRIVATE, 'mSmoothScrollByBehavior', "L${behaviour};", null, null).visitEnd()
    def m = cw.visitMethod(asm.ACC_PUBLIC, 'setSmoothScrollByBehavior', "(L${behaviour};)V", null, null)
    m.visitCode()
    m.visitVarInsn(asm.ALOAD, 0); m.visitVarInsn(asm.ALOAD, 1)
    m.visitFieldInsn(asm.PUTFIELD, grid, 'mSmoothScrollByBehavior', "L${behaviour};")
    m.visitInsn(asm.RETURN); m.visitMaxs(2, 2); m.visitEnd()
    m = cw.visitMethod(asm.ACC_PUBLIC, 'getSmoothScrollByBehavior', "()L${behaviour};", null, null)
    m.visitCode()
    m.visitVarInsn(asm.ALOAD, 0)
    m.visitFieldInsn(asm.GETFIELD, grid, 'mSmoothScrollByBehavior', "L${behaviour};")
    m.visitInsn(asm.ARETURN); m.visitMaxs(1, 1); m.visitEnd()
    // smoothScrollBy(dx, dy): with a behaviour, its interpolator and duration; else RecyclerView's own
    m = cw.visitMethod(asm.ACC_PUBLIC, 'smoothScrollBy', '(II)V', null, null)
    m.visitCode()
    def plain = new groovyjarjarasm.asm.Label()
    m.visitVarInsn(asm.ALOAD, 0)
    m.visitFieldInsn(asm.GETFIELD, grid, 'mSmoothScrollByBehavior', "L${behaviour};")
    m.visitJumpInsn(asm.IFNULL, plain)
    m.visitVarInsn(asm.ALOAD, 0); m.visitVarInsn(asm.ILOAD, 1); m.visitVarInsn(asm.ILOAD, 2)
    [['configSmoothScrollByInterpolator', "(II)${interp}"], ['configSmoothScrollByDuration', '(II)I']].each { name, desc ->
        m.visitVarInsn(asm.ALOAD, 0)
        m.visitFieldInsn(asm.GETFIELD, grid, 'mSmoothScrollByBehavior', "L${behaviour};")
        m.visitVarInsn(asm.ILOAD, 1); m.visitVarInsn(asm.ILOAD, 2)
        m.visitMethodInsn(asm.INVOKEINTERFACE, behaviour, name, desc, true)
    }
    m.visitMethodInsn(asm.INVOKEVIRTUAL, grid, 'smoothScrollBy', "(II${interp}I)V", false)
    m.visitInsn(asm.RETURN)
    m.visitLabel(plain)
    m.visitFrame(asm.F_SAME, 0, null, 0, null)
    m.visitVarInsn(asm.ALOAD, 0); m.visitVarInsn(asm.ILOAD, 1); m.visitVarInsn(asm.ILOAD, 2)
    m.visitMethodInsn(asm.INVOKESPECIAL, 'androidx/recyclerview/widget/RecyclerView', 'smoothScrollBy', '(II)V', false)
    m.visitInsn(asm.RETURN); m.visitMaxs(7, 3); m.visitEnd()
    def listener = grid + '$OnLayoutCompletedListener'
    cw.visitInnerClass(listener, grid, 'OnLayoutCompletedListener', asm.ACC_PUBLIC | asm.ACC_STATIC | asm.ACC_ABSTRACT | asm.ACC_INTERFACE)
    ['add', 'remove'].each { verb ->
        m = cw.visitMethod(asm.ACC_PUBLIC, verb + 'OnLayoutCompletedListener', "(L${listener};)V", null, null)
        m.visitCode()
        m.visitVarInsn(asm.ALOAD, 0)
        m.visitFieldInsn(asm.GETFIELD, grid, 'mLayoutManager', 'Landroidx/leanback/widget/GridLayoutManager;')
        m.visitVarInsn(asm.ALOAD, 1)
        m.visitMethodInsn(asm.INVOKESTATIC, 'androidx/leanback/widget/LayoutCompletedListeners', verb,
                "(Landroidx/leanback/widget/GridLayoutManager;L${listener};)V", false)
        m.visitInsn(asm.RETURN); m.visitMaxs(2, 2); m.visitEnd()
    }
}

def addSmoothScrollByBehavior(File jar) {
    def asm = groovyjarjarasm.asm.Opcodes
    def grid = 'androidx/leanback/widget/BaseGridView'
    def behaviour = grid + '$SmoothScrollByBehavior'
    def interp = 'Landroid/view/animation/Interpolator;'
    def state = 'Landroidx/recyclerview/widget/RecyclerView$State;'
    def interfaces = [
        SmoothScrollByBehavior: [['configSmoothScrollByInterpolator', "(II)${interp}"], ['configSmoothScrollByDuration', '(II)I']],
        OnLayoutCompletedListener: [['onLayoutCompleted', "(${state})V"]]]
    def written = interfaces.collectEntries { simple, methods ->
        def iw = new groovyjarjarasm.asm.ClassWriter(0)
        iw.visit(asm.V1_7, asm.ACC_PUBLIC | asm.ACC_ABSTRACT | asm.ACC_INTERFACE, grid + '$' + simple, null, 'java/lang/Object', null)
        iw.visitInnerClass(grid + '$' + simple, grid, simple, asm.ACC_PUBLIC | asm.ACC_STATIC | asm.ACC_ABSTRACT | asm.ACC_INTERFACE)
        methods.each { name, desc -> iw.visitMethod(asm.ACC_PUBLIC | asm.ACC_ABSTRACT, name, desc, null, null).visitEnd() }
        iw.visitEnd()
        [(grid + '$' + simple + '.class'): iw.toByteArray()]
    }
    def tmp = new File(jar.parentFile, 'classes-grid11.jar')
    new java.util.zip.ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
        new ZipFile(jar).withCloseable { z ->
            z.entries().each { e ->
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name == grid + '.class') {
                    def cr = new groovyjarjarasm.asm.ClassReader(bytes)
                    def cw = new groovyjarjarasm.asm.ClassWriter(cr, 0)
                    cr.accept(new groovyjarjarasm.asm.ClassVisitor(asm.ASM9, cw) {
                        void visitEnd() { addMembers(cw, grid, behaviour, interp); super.visitEnd() }
                    }, 0)
                    bytes = cw.toByteArray()
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(bytes); zos.closeEntry()
            }
        }
        written.each { name, bytes -> zos.putNextEntry(new java.util.zip.ZipEntry(name)); zos.write(bytes); zos.closeEntry() }
    }
    jar.delete(); tmp.renameTo(jar)
}

// ---- 1. AARs ----
def gridStamp = '.grid11-2'   // a new name when addSmoothScrollByBehavior changes
def aars = []   // [key, resDir, package, scope]
def allDropped = [] as Set
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def key = "${a.groupId}_${a.artifactId}-${a.version}"
    def out = new File(aarDir, key)
    def jar = new File(out, 'classes.jar')
    def stamp = new File(out, '.done')
    def leanback = key == 'androidx.leanback_leanback-1.0.0'
    if (leanback && !new File(out, gridStamp).exists()) stamp.delete()   // patch again from the AAR's own classes.jar
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        out.deleteDir(); out.mkdirs()
        int stripped = 0
        def plusIds = new TreeSet<String>()
        def droppedDirs = new TreeSet<String>()
        new ZipFile(a.file).withCloseable { z ->
            // aapt2's <macro name="m">value</macro> (material >= 1.5): aapt v1 has none, so inline @macro/m
            def macros = [:]
            z.entries().findAll { it.name ==~ /res\/values[^\/]*\/.*\.xml/ }.each { e ->
                (z.getInputStream(e).getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
            }
            3.times { macros.each { n, v -> macros[n] = v.replaceAll(/@macro\/(\w+)/) { all, m -> macros[m] ?: all } } }
            if (macros) log.info("aar: ${key}: inlined ${macros.size()} aapt2 <macro>s")
            z.entries().each { e ->
                if (e.isDirectory()) return
                def n = e.name
                if (!(n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('libs/'))) return
                // configurations for API > 29 (values-v31, color-v31, ...) name framework resources that aapt's
                // API 29 framework lacks (@android:color/system_*): such folders are left out, base ones stay
                def vq = n =~ /^res\/[^\/]*-v(\d+)(?:-[^\/]*)?\//
                if (vq.find() && (vq.group(1) as int) > 29) { droppedDirs << n.split('/')[1]; return }
                def f = new File(out, n); f.parentFile.mkdirs()
                if (n.startsWith('res/') && n.endsWith('.xml')) {
                    def raw = z.getInputStream(e).getText('UTF-8')
                    if (macros) {
                        raw = raw.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                        raw = raw.replaceAll(/@macro\/(\w+)/) { all, m -> macros[m] ?: all }
                    }
                    def (txt, r) = stripUnknown(raw, n)
                    stripped += r
                    if (txt == null) { log.info("aar: ${key}: dropped ${n} (framework resources newer than API 29)"); return }
                    (txt =~ /@\+id\/(\w+)/).each { all, id -> plusIds << id }
                    f.setText(txt, 'UTF-8')
                } else {
                    f.withOutputStream { os -> os << z.getInputStream(e) }
                }
            }
        }
        if (plusIds) {   // aapt v1 rejects @id/x used above the @+id/x that makes it (material layouts): declare them
            def idsFile = new File(out, 'res/values/zz_aar_ids.xml'); idsFile.parentFile.mkdirs()
            idsFile.text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + plusIds.collect { "  <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>\n'
        }
        if (droppedDirs) log.info("aar: ${key}: left out API>29 folders ${droppedDirs}")
        if (stripped) log.info("aar: ${key}: rewrote ${stripped} spots aapt v1 / API 29 does not accept")
        new File(out, 'dropped-styleable-attrs.txt').text = droppedStyleableAttrs.join('\n')
        droppedStyleableAttrs.clear()
        stamp.text = ''
    }
    def libs = new File(out, 'libs')
    if (libs.isDirectory() && !new File(out, '.merged').exists()) {
        // AAR-internal jars (e.g. emoji2's libs/repackaged.jar): merge them into classes.jar
        def merged = new File(out, 'classes-merged.jar')
        def names = new HashSet<String>()
        new java.util.zip.ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
            ([jar] + (libs.listFiles().findAll { it.name.endsWith('.jar') } as List)).findAll { it.exists() }.each { j ->
                new ZipFile(j).withCloseable { z ->
                    z.entries().each { e ->
                        if (e.isDirectory() || !names.add(e.name) || e.name ==~ /META-INF\/.*\.(SF|RSA|DSA)/) return
                        zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos << z.getInputStream(e); zos.closeEntry()
                    }
                }
            }
        }
        jar.delete(); merged.renameTo(jar); new File(out, '.merged').text = ''
        log.info("aar: ${key}: libs/*.jar merged into classes.jar")
    }
    if (leanback && !new File(out, gridStamp).exists()) {
        addSmoothScrollByBehavior(jar)
        new File(out, gridStamp).text = ''
        log.info("aar: ${key}: BaseGridView given leanback 1.1's SmoothScrollByBehavior and OnLayoutCompletedListener")
    }
    if (!jar.exists()) {   // resource-only AAR: give it an empty jar so the class path stays valid
        new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    }
    def dropped = new File(out, 'dropped-styleable-attrs.txt')
    if (dropped.exists()) allDropped.addAll(dropped.readLines().findAll { it })
    a.file = jar
    a.artifactHandler = onClasspath
    def pkg = (new File(out, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    def res = new File(out, 'res')
    if (a.scope in ['compile', 'runtime', 'provided', 'system'] && pkg) {
        aars << [key: key, res: res.isDirectory() ? res : null, pkg: pkg]
    }
}
log.info("aar: ${aars.size()} compile AARs, classes.jar of each put on the class paths")

// ---- 2. aapt ----
// pins: every "public static [final] int name = value;" of the R.java files the project ships
def shippedRPackages = [] as Set
def pins = [:]  // "type/fieldName" -> id
srcMain.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def txt = f.getText('UTF-8')
    def pm = txt =~ /package\s+([\w.]+)\s*;/
    if (pm.find()) shippedRPackages << pm.group(1)
    // each type class runs to the next one (a private constructor may stand before the fields)
    txt.split(/public static (?:final )?class /).drop(1).each { String body ->
        def type = (body =~ /^(\w+)/)[0][1]
        if (type == 'styleable') return
        // a value given at the declaration, or (librarynetwork's form) declared bare and assigned in a static block
        def declared = (body =~ /public static (?:final )?int (\w+)\s*;/).collect { it[1] } as Set
        def values = (body =~ /public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/).collect { it }
        values += (body =~ /(?m)^\s*(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/).collect { it }.findAll { declared.contains(it[1]) }
        values.each { a2, name, val ->
            long v = val.startsWith('0x') ? Long.parseLong(val.substring(2), 16) : Long.parseLong(val)
            def k = "${type}/${name}".toString()
            if (pins.containsKey(k) && pins[k] != v) throw new IllegalStateException("R conflict ${k}: ${pins[k]} vs ${v} (${f})")
            pins[k] = v
        }
    }
}
// style fields are names with '.' -> '_': map back to the real style names found in the res dirs
def resDirs = [appRes] + aars.findAll { it.res }.collect { it.res }
def styleNames = [:]
resDirs.each { d ->
    d.eachFileRecurse { f ->
        if (f.parentFile.name.startsWith('values') && f.name.endsWith('.xml')) {
            (f.getText('UTF-8') =~ /<style\s+name="([^"]+)"/).each { all, n -> styleNames[n.replace('.', '_')] = n }
        }
    }
}
aaptDir.deleteDir()
def pinRes = new File(aaptDir, 'app-res')
appRes.eachFileRecurse { f ->
    if (f.isFile()) { def d = new File(pinRes, appRes.toPath().relativize(f.toPath()).toString()); d.parentFile.mkdirs(); d.bytes = f.bytes }
}
// aapt refuses a pin whose resource is not defined: pin only what the res dirs define (ids are always declared below)
def defined = new HashSet<String>()
def dottedNames = [:]   // "type/a_b" -> "a.b": the R field of a resource named with dots (a library's, e.g. Crashlytics')
def firstOfType = [:]   // type -> one resource name of that type, as written in res
def noteType = { String ty, String n -> if (!firstOfType.containsKey(ty)) firstOfType[ty] = n }
resDirs.each { d ->
    d.eachFileRecurse { f ->
        if (!f.isFile()) return
        def dir = f.parentFile.name.split('-')[0]
        if (dir == 'values') {
            def t = f.getText('UTF-8')
            (t =~ /<(string|color|dimen|bool|integer|array|string-array|integer-array|style|attr|drawable|fraction|plurals)\s+name="([^":]+)"/).each { all, ty, n ->
                def type = ty.endsWith('array') ? 'array' : ty
                defined << "${type}/${n.replace('.', '_')}".toString(); noteType(type, n)
                if (n.contains('.') && type != 'style') dottedNames["${type}/${n.replace('.', '_')}".toString()] = n
            }
            // library attrs are often written with format before name
            (t =~ /<attr\s+[^>]*?\bname="([^":]+)"/).each { all, n -> defined << "attr/${n}".toString(); noteType('attr', n) }
            (t =~ /<item\s+[^>]*?type="(\w+)"[^>]*?name="([^"]+)"/).each { all, ty, n -> defined << "${ty}/${n.replace('.', '_')}".toString(); noteType(ty, n) }
            (t =~ /<item\s+[^>]*?name="([^"]+)"[^>]*?type="(\w+)"/).each { all, n, ty -> defined << "${ty}/${n.replace('.', '_')}".toString(); noteType(ty, n) }
        } else {
            def n = f.name.replaceFirst(/\..*$/, '')
            defined << "${dir}/${n}".toString(); noteType(dir, n)
        }
    }
}
// aapt v1 insists that type slot 0x01 holds attr or nothing ("First type is not attr!"), and the shipped R
// puts anim there (0x7f01....): anim is pinned in a free slot instead and moved to 0x01 after aapt (relocateType)
def typeSlot = { long v -> (int) ((v >> 16) & 0xff) }
def shippedSlot = [:]   // type -> its slot in the shipped R, whether or not res defines any of its names yet
pins.each { k, v -> if (!k.startsWith('anim/')) shippedSlot[k.split('/')[0]] = typeSlot(v) }
def usedSlots = shippedSlot.values() as Set
usedSlots << 1
int animSlot = (2..0x7e).find { !usedSlots.contains(it) }
usedSlots << animSlot
def animPins = pins.findAll { k, v -> k.startsWith('anim/') && defined.contains(k) }
// a shipped attr that res does not define yet keeps its id all the same (declared with a permissive format):
// else aapt hands that id to a library attr, and a custom view's styleable, which holds the shipped id, reads
// that library attr's value from the theme
def keptAttrs = pins.keySet().findAll { it.startsWith('attr/') && !defined.contains(it) }.sort()
new File(pinRes, 'values').mkdirs()
new File(pinRes, 'values/zz_pinned_attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        keptAttrs.collect { "  <attr name=\"${it.substring(5)}\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n" }.join('') +
        '</resources>\n'
defined.addAll(keptAttrs)
log.info("aapt: ${keptAttrs.size()} shipped attrs not yet defined in res keep their ids (app-res/values/zz_pinned_attrs.xml)")
def unpinned = pins.keySet().findAll { !it.startsWith('id/') && !defined.contains(it) }
new File(aaptDir, 'undefined-pins.txt').parentFile.mkdirs()
new File(aaptDir, 'undefined-pins.txt').text = unpinned.sort().join('\n') + '\n'
unpinned.each { pins.remove(it) }
log.info("aapt: ${unpinned.size()} shipped R names not yet defined in res (target/aapt/undefined-pins.txt)")
// every R name (other than an id or a styleable) that a built source uses must be defined by a resource:
// an undefined name keeps its shipped id in R.java, aapt hands that id to another resource, and the
// code would quietly get that resource (a string reads another string's text)
def rReference = ~/(?<![\w.])(?:[a-z_]\w*\.)*\w*R\.(anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|transition|xml)\.(\w+)/
def usedUndefined = new TreeMap<String, Set<String>>()   // "type/name" -> the built sources that use it
[srcIn, stubs].findAll { it.isDirectory() }.each { d ->
    d.eachFileRecurse { f ->
        if (!f.isFile() || f.name == 'R.java' || !(f.name.endsWith('.java') || f.name.endsWith('.kt'))) return
        (f.getText('UTF-8') =~ rReference).each { all, type, name ->
            def k = "${type}/${name}".toString()
            if (all.startsWith('android.R.') || name == 'class' || defined.contains(k)) return   // R.drawable.class: reflection
            usedUndefined.computeIfAbsent(k) { new TreeSet<String>() } << d.toPath().relativize(f.toPath()).toString()
        }
    }
}
if (usedUndefined) {
    log.error("R names the built sources use and no resource defines:\n" +
            usedUndefined.collect { k, files -> "  R.${k.replace('/', '.')}  (${files.take(3).join(', ')}${files.size() > 3 ? ', ...' : ''})" }.join('\n'))
    throw new IllegalStateException("${usedUndefined.size()} R names used by the built sources are defined by no resource: " +
            usedUndefined.keySet().join(', '))
}
def pub = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
pins.each { k, v ->
    def (type, name) = k.split('/')
    if (type == 'style') name = styleNames[name] ?: name
    name = dottedNames[k] ?: name
    if (type == 'anim') v = (v & 0xff00ffffL) | ((long) animSlot << 16)
    pub << "  <public type=\"${type}\" name=\"${name}\" id=\"0x${Long.toHexString(v)}\"/>\n"
}
// every other type present gets a slot of its own: the shipped R's slot if it has one, else a free one
def pinnedTypes = pins.keySet().collect { it.split('/')[0] } as Set
firstOfType.each { ty, n ->
    if (ty in pinnedTypes || ty == 'id') return
    int slot = ty == 'anim' ? animSlot : (shippedSlot[ty] ?: (2..0x7e).find { !usedSlots.contains(it) })
    usedSlots << slot
    pub << "  <public type=\"${ty}\" name=\"${n}\" id=\"0x7f${String.format('%02x', slot)}0000\"/>\n"
}
// ids only made by @+id in layouts are not yet known when aapt v1 checks public.xml: declare them
pins.keySet().findAll { it.startsWith('id/') }.each { pub << "  <item type=\"id\" name=\"${it.substring(3)}\"/>\n" }
pub << '</resources>\n'
new File(pinRes, 'values').mkdirs()
new File(pinRes, 'values/zz_pinned_public.xml').text = pub.toString()
log.info("aapt: pinned ${pins.size()} ids from ${shippedRPackages.size()} shipped R.java files")

def rawGen = new File(aaptDir, 'r-src')
rawGen.mkdirs()
def apk = new File(aaptDir, 'resources.ap_')
// plus the R packages that the sources import and no AAR declares (pom property r.extra.packages)
def extraPkgs = (aars.collect { it.pkg } + (props['r.extra.packages'] ?: '').tokenize(',')).unique().findAll { it != appPackage }
def cmd = [props['aapt.exe'], 'package', '-f', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', manifest.path, '-I', props['aapt.framework'],
           '-S', pinRes.path] +
          aars.findAll { it.res }.collectMany { ['-S', it.res.path] } +
          (new File(base, 'src/main/assets').isDirectory() ? ['-A', new File(base, 'src/main/assets').path] : []) +
          ['--extra-packages', extraPkgs.join(':'), '-m', '-J', rawGen.path, '-F', apk.path]
new File(aaptDir, 'aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def p = cmd.execute()
def errText = new StringBuilder(), outText = new StringBuilder()
p.consumeProcessOutput(outText, errText)
int rc = p.waitFor()
new File(aaptDir, 'aapt.log').text = outText.toString() + errText.toString()
if (rc != 0) {
    log.error(errText.toString().readLines().take(60).join('\n'))
    throw new IllegalStateException("aapt failed (rc=${rc}); see ${aaptDir}/aapt.log")
}
// move anim from its stand-in slot to 0x01, where the shipped R has it: resources.arsc (type ids, type name
// order, every reference), the compiled XML files, and the generated R.java files
def relocateType = { byte[] b, int from, int to, boolean table ->
    def bb = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    int fromHi = 0x7f000000 | (from << 16), toHi = 0x7f000000 | (to << 16)
    def fixRef = { int pos -> int v = bb.getInt(pos); if ((v & 0xffff0000) == fromHi) bb.putInt(pos, toHi | (v & 0xffff)) }
    def fixValue = { int pos -> int dt = b[pos + 3] & 0xff; if (dt in [0x01, 0x02, 0x07, 0x08]) fixRef(pos + 4) }
    def chunks = { int start, int end, Closure each -> for (int c = start; c < end; c += bb.getInt(c + 4)) each(c, bb.getShort(c) & 0xffff) }
    if (!table) {   // binary XML: typed values of element attributes
        chunks(bb.getShort(2) & 0xffff, b.length) { c, type ->
            if (type != 0x0102) return
            int ext = c + (bb.getShort(c + 2) & 0xffff)
            int attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff, n = bb.getShort(ext + 12) & 0xffff
            for (int i = 0; i < n; i++) fixValue(ext + attrStart + i * attrSize + 12)
        }
        return
    }
    chunks(bb.getShort(2) & 0xffff, b.length) { pkg, ptype ->
        if (ptype != 0x0200) return
        int pool = pkg + bb.getInt(pkg + 268)   // type name pool: swap the names of the two slots
        int offs = pool + (bb.getShort(pool + 2) & 0xffff)
        int a = bb.getInt(offs + 4 * (from - 1)); bb.putInt(offs + 4 * (from - 1), bb.getInt(offs + 4 * (to - 1))); bb.putInt(offs + 4 * (to - 1), a)
        chunks(pkg + (bb.getShort(pkg + 2) & 0xffff), pkg + bb.getInt(pkg + 4)) { c, type ->
            if (type == 0x0202 && (b[c + 8] & 0xff) == from) b[c + 8] = (byte) to
            if (type != 0x0201) return
            if ((b[c + 8] & 0xff) == from) b[c + 8] = (byte) to
            int count = bb.getInt(c + 12), entries = c + bb.getInt(c + 16), offsets = c + (bb.getShort(c + 2) & 0xffff)
            for (int i = 0; i < count; i++) {
                int off = bb.getInt(offsets + 4 * i)
                if (off == -1) continue
                int e = entries + off, size = bb.getShort(e) & 0xffff
                if ((bb.getShort(e + 2) & 0x0001) != 0) {   // bag: parent, then name/value pairs
                    fixRef(e + 8)
                    int n = bb.getInt(e + 12)
                    for (int j = 0; j < n; j++) fixValue(e + size + j * 12 + 4)
                } else fixValue(e + size)
            }
        }
    }
}
def patchedApk = new File(aaptDir, 'resources-patched.ap_')
new java.util.zip.ZipOutputStream(new FileOutputStream(patchedApk)).withCloseable { zos ->
    new ZipFile(apk).withCloseable { z ->
        z.entries().each { e ->
            byte[] data = z.getInputStream(e).bytes
            if (e.name == 'resources.arsc') relocateType(data, animSlot, 1, true)
            else if (e.name.endsWith('.xml')) relocateType(data, animSlot, 1, false)
            def ne = new java.util.zip.ZipEntry(e.name)
            ne.method = e.method
            if (e.method == java.util.zip.ZipEntry.STORED) {
                def crc = new java.util.zip.CRC32(); crc.update(data)
                ne.size = data.length; ne.compressedSize = data.length; ne.crc = crc.value
            }
            zos.putNextEntry(ne); zos.write(data); zos.closeEntry()
        }
    }
}
apk.delete(); patchedApk.renameTo(apk)
def animHex = String.format('0x7f%02x', animSlot)
rawGen.eachFileRecurse { f -> if (f.name == 'R.java') f.text = f.text.replaceAll(/${animHex}([0-9a-f]{4})\b/) { all, e -> "0x7f01${e}" } }
pins.putAll(animPins)
log.info("aapt: anim moved from slot ${animHex} to 0x7f01 (${animPins.size()} shipped anim names pinned)")
// check: aapt's ids for the app package equal the shipped ones
def appR = new File(rawGen, appPackage.replace('.', '/') + '/R.java')
if (appR.exists()) {
    def genVals = [:]
    (appR.text =~ /(?s)public static (?:final )?class (\w+)\s*\{(.*?)\}/).each { all, type, body ->
        (body =~ /public static (?:final )?int (\w+)=(0x[0-9a-fA-F]+);/).each { a2, n, v -> genVals["${type}/${n}"] = Long.parseLong(v.substring(2), 16) }
    }
    pins.each { k, v -> if (genVals.containsKey(k) && genVals[k] != v) throw new IllegalStateException("aapt gave ${k}=${genVals[k]}, shipped R says ${v}") }
}
// put dropped framework attrs back into R.styleable arrays (ids from android-all, e.g. android.R.attr.lStar)
def patchStyleables = { String txt, Map<String, Integer> fwIds ->
    allDropped.collect { it.split(' ') }.groupBy { it[0] }.each { styleable, list ->
        def am = txt =~ /(?s)public static final int\[\] ${styleable}\s*=\s*\{(.*?)\};/
        if (!am.find()) return
        def ids = am.group(1).split(',').collect { it.trim() }.findAll { it }.collect { Long.decode(it) }
        def fieldRe = /public static (final )?int (${styleable}_\w+)\s*=\s*(\d+);/
        def fields = [:]   // fieldName -> index
        (txt =~ fieldRe).each { all, fin, f, i -> fields[f] = i as int }
        list.each { pair ->
            long id = fwIds[pair[1]]
            int pos = ids.findIndexOf { it > id }; if (pos < 0) pos = ids.size()
            ids.add(pos, id)
            fields.each { f, i -> if (i >= pos) fields[f] = i + 1 }
            fields["${styleable}_android_${pair[1]}".toString()] = pos
        }
        txt = txt.replaceAll(fieldRe) { all, fin, f, i -> "public static ${fin ?: ''}int ${f} = ${fields[f]};" }
        def added = list.collect { "        public static int ${styleable}_android_${it[1]} = ${fields[styleable + '_android_' + it[1]]};" }.join('\n')
        txt = txt.replace(am.group(0), "public static final int[] ${styleable} = {\n            " +
                ids.collect { String.format('0x%08x', it) }.join(', ') + '\n        };\n' + added)
    }
    txt
}
def fwIds = [:]
if (allDropped) {
    def androidAll = project.artifacts.find { it.artifactId == 'android-all' }
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def rAttr = Class.forName('android.R$attr', false, cl)
    allDropped.collect { it.split(' ')[1] }.unique().each { fwIds[it] = rAttr.getField(it).getInt(null) }
    log.info("aapt: framework attrs put back into R.styleable: ${fwIds.collectEntries { k, v -> [k, '0x' + Integer.toHexString(v)] }}")
}
// copy generated R.java of packages the project does not ship
genDir.deleteDir()
int copied = 0
rawGen.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def pkg = (f.text =~ /package\s+([\w.]+)\s*;/).with { it.find() ? it.group(1) : null }
    if (pkg in shippedRPackages) return
    def dest = new File(genDir, pkg.replace('.', '/') + '/R.java')
    dest.parentFile.mkdirs(); dest.text = allDropped ? patchStyleables(f.text, fwIds) : f.text; copied++
}
project.addCompileSourceRoot(genDir.path)
log.info("aapt: ${apk} built; ${copied} library R classes generated")

// ---- 3. Robolectric ----
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def cp = new Properties()
cp['android_merged_manifest'] = manifest.absolutePath
cp['android_merged_resources'] = pinRes.absolutePath
cp['android_merged_assets'] = new File(base, 'src/main/assets').absolutePath
cp['android_resource_apk'] = apk.absolutePath
cp['android_custom_package'] = appPackage
cfg.withWriter { cp.store(it, 'written by aar.groovy') }

// class path of the main compile, for tools that compile outside Maven (build/compile-check.sh)
new File(target, 'classpath.txt').text = project.artifacts.findAll { it.scope != 'test' }.collect { it.file.path }.join(File.pathSeparator)
